/*
 * Exposes the device contact store to a Cordova web layer through three actions: reading the first
 * contact whose name matches, inserting one contact built from a JSON string, and reading every
 * contact with its phones. execute saves the callback and the action's arguments in fields and
 * sets whichMethods before checking both contact permissions. If permissions must be requested,
 * onRequestPermissionResult replays the same action from those fields. Every reply except a
 * permission denial is sent with keepCallback set, leaving the JavaScript callback open.
 */
package org.calbetor.contact;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PermissionHelper;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Contact extends CordovaPlugin {
	/**
	 * Static, so it is shared by every instance; each execute call replaces it, and every later
	 * reply, including replays after a permission prompt, goes to the most recent caller.
	 */
	public static CallbackContext cbCtx;
	/**
	 * Scratch value for getContactsByName: the name of the contact being scanned, compared against
	 * the requested name before each field is copied.
	 */
	private String mName;
	/**
	 * The requested name, the photo flag and the raw JSON for addContacts are kept in fields
	 * because onRequestPermissionResult has no access to the original arguments.
	 */
	private String mNameIn;
	private boolean mIsNeedHeard;
	private String mAllData;

	/**
	 * Both must be granted; reading and writing are requested together for every action, including
	 * the read-only ones.
	 */
	private String[] permissions = { "android.permission.READ_CONTACTS",
		"android.permission.WRITE_CONTACTS" };
	/**
	 * Selects which action onRequestPermissionResult replays: 1 is getContactsByName, 2 is
	 * addContacts, 3 is getContacts; each branch in execute sets it before the permission check.
	 */
	private int whichMethods = 1;

	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext callbackContext) throws JSONException {
		// Written through this but stored in the static field.
		this.cbCtx = callbackContext;
		boolean isFunctionCalled = false;
		if ("getContactsByName".equals(action)) {
			// 获取参数：联系人姓名,是否返回头像 默认不返回头像
			this.mNameIn = args.getString(0);
			// A missing second argument throws JSONException out of execute before any permission
			// check or reply.
			this.mIsNeedHeard = args.getBoolean(1);
			whichMethods = 1;
			if (hasPermisssion()) {

				// An empty name only shows a toast; no plugin result is sent, so the JavaScript
				// side gets no answer for this call.
				if (mNameIn != null && !"".equals(mNameIn)) {
					getContactsByName(mNameIn, mIsNeedHeard);
				} else {
					Toast.makeText(cordova.getActivity(), "姓名不能为空！",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				// Request code 0 is the only one onRequestPermissionResult handles; the reply
				// comes later from the replayed action.
				requestPermissions(0);
			}
			isFunctionCalled = true;

		} else if ("addContacts".equals(action)) {
			whichMethods = 2;
			mAllData = args.getString(0);
			if (hasPermisssion()) {
				addContacts();
			} else {
				requestPermissions(0);
			}
			isFunctionCalled = true;
		} else if ("getContacts".equals(action)) {
			whichMethods = 3;
			this.mIsNeedHeard = args.getBoolean(0);
			if (hasPermisssion()) {
				getContacts(mIsNeedHeard);
			} else {
				requestPermissions(0);
			}
			isFunctionCalled = true;
		}

		// True tells Cordova the action was recognised; any other action name returns false.
		return isFunctionCalled;
	}

	@Override
	public boolean hasPermisssion() {
		for (String p : permissions) {
			if (!PermissionHelper.hasPermission(this, p)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void requestPermissions(int requestCode) {
		PermissionHelper.requestPermissions(this, requestCode, permissions);
	}

	private void addContacts() {
		// A null or empty payload is answered with OK status carrying a message string, not ERROR,
		// so callers must inspect the value.
		if (mAllData == null || "".equals(mAllData)) {
			PluginResult pr = new PluginResult(
					PluginResult.Status.OK, "传入联系人数据为空！");
			pr.setKeepCallback(true);
			cbCtx.sendPluginResult(pr);
			return;
		}
		JSONObject jsonObject;
		String name = "";
		String phone = "";
		JSONArray phones = null;
		String email = "";
		String orgName = "";
		String jobTitle = "";
		String deptName = "";
		String birthday = "";
		String qq = "";
		String note = "";
		String heardImg = "";
		byte[] ba = null;
		try{
			// Only "name" is required; optString returns "" for missing keys, so every other field
			// falls back to an empty string.
			jsonObject = new JSONObject(mAllData);
			// If "name" is missing, getString throws; the catch reports an error and nothing is
			// inserted.
			name = jsonObject.getString("name");

			phones = jsonObject.optJSONArray("phones");// 数组
			phone = jsonObject.optString("phone");// 单个

			jobTitle= jsonObject.optString("jobTitle");
			orgName= jsonObject.optString("orgName");
			deptName = jsonObject.optString("deptName");
			email = jsonObject.optString("email");

			qq = jsonObject.optString("qq");
			birthday = jsonObject.optString("birthday");
			note = jsonObject.optString("note");

			// 图像字符串 Base64
			heardImg = jsonObject.optString("heardImg");
			// An absent heardImg decodes to an empty array and no photo row is written. Text that
			// is not valid Base64 throws into the catch below, giving an ERROR reply before
			// anything is inserted.
			ba = Base64.decode(heardImg, Base64.DEFAULT);
		}catch(Exception e){
			e.printStackTrace();
			PluginResult pr = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
			pr.setKeepCallback(true);
			cbCtx.sendPluginResult(pr);
			return;
		}

		// Inserting an empty row into RawContacts creates the raw contact first. Its id, parsed
		// from the returned Uri, links every Data row inserted below to this contact.
		ContentValues values = new ContentValues();
		Uri rawContantUri = cordova.getActivity().getContentResolver()
				.insert(RawContacts.CONTENT_URI, values);
		long rawContactId = ContentUris.parseId(rawContantUri);
		// values is reused for each row, so it is cleared before each insert to keep the previous
		// row's columns out.
		values.clear();

		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);

		// Each Data row below but the photo is inserted even when its value is empty.
		values.put(StructuredName.GIVEN_NAME, name == null?"":name);
		cordova.getActivity().getContentResolver()
				.insert(ContactsContract.Data.CONTENT_URI, values);

		// A non-empty phones array wins and the single phone is ignored:
		// {"phones":["111","222"],"phone":"333"} gives two mobile rows, 111 and 222. With no
		// phones array or an empty one, a single row holds phone, possibly "".
		if(phones != null && phones.length() >= 1){
			for (int i = 0; i < phones.length(); i++) {
				values.clear();
				values.put(Data.RAW_CONTACT_ID, rawContactId);
				values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
				try {
					// If reading element i throws, the exception is printed and the row is still
					// inserted without a number.
					values.put(Phone.NUMBER, phones.getString(i) == null?"":phones.getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				values.put(Phone.TYPE, Phone.TYPE_MOBILE);
				cordova.getActivity().getContentResolver()
						.insert(ContactsContract.Data.CONTENT_URI, values);
			}
		} else {
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.NUMBER,phone == null?"":phone);
			values.put(Phone.TYPE, Phone.TYPE_MOBILE);
			cordova.getActivity().getContentResolver()
					.insert(ContactsContract.Data.CONTENT_URI, values);
		}

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
		values.put(Email.DATA, email == null?"":email);
		values.put(Email.TYPE, Email.TYPE_WORK);
		cordova.getActivity().getContentResolver()
				.insert(ContactsContract.Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
		values.put(Organization.COMPANY, orgName == null?"":orgName);
		values.put(Organization.TITLE, jobTitle == null?"":jobTitle);
		values.put(Organization.DEPARTMENT, deptName == null?"":deptName);
		values.put(Organization.TYPE, Organization.TYPE_WORK);
		cordova.getActivity().getContentResolver()
				.insert(ContactsContract.Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Event.CONTENT_ITEM_TYPE);
		values.put(Event.START_DATE, birthday == null?"":birthday);
		cordova.getActivity().getContentResolver()
				.insert(ContactsContract.Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Im.CONTENT_ITEM_TYPE);
		values.put(Im.DATA, qq == null?"":qq);
		// The im value is stored with the QQ protocol, matching the "qq" key it came from.
		values.put(Im.PROTOCOL, Im.PROTOCOL_QQ);
		cordova.getActivity().getContentResolver()
				.insert(ContactsContract.Data.CONTENT_URI, values);

		values.clear();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE);
		values.put(Note.NOTE, note == null?"":note);
		cordova.getActivity().getContentResolver()
				.insert(ContactsContract.Data.CONTENT_URI, values);

		// 头像
		if (ba != null && ba.length > 0) {
			values.clear();
			values.put(Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
			values.put(Photo.PHOTO, ba);
			cordova.getActivity().getContentResolver()
					.insert(ContactsContract.Data.CONTENT_URI, values);
		}
		// Success is reported as boolean true, with no id of the new contact.
		PluginResult pr = new PluginResult(
				PluginResult.Status.OK, true);
		pr.setKeepCallback(true);
		cbCtx.sendPluginResult(pr);
	}

	/**
	 * Scans every contact and reads its Data rows. The field mName holds the contact's name, read
	 * before its other rows, and other fields are copied only while it equals the requested name.
	 * Stops and replies at the first matching contact.
	 */
	private void getContactsByName(String name, boolean isNeedHeard) {

		ContentResolver reslover = cordova.getActivity().getContentResolver();
		// Only contact ids are fetched here; each contact's rows are read with separate queries,
		// so the work grows with the total number of contacts, not with matches.
		Cursor oCur = reslover.query(ContactsContract.Contacts.CONTENT_URI,
				new String[] { Phone._ID }, null, null, null);
		JSONObject jsonObj = new JSONObject();
		// 获得联系人电话
		JSONObject jsonmobileTypePhone;
		JSONArray mobileTypePhoneArr = new JSONArray();
		while (oCur.moveToNext()) {
			String id = oCur.getString(oCur.getColumnIndex(Phone._ID));
			// Reads the structured name row's DATA1 first so mName is already set when the loop
			// below reaches im, email or other rows that may come before the name row.
			Cursor nameCur = reslover.query(Data.CONTENT_URI, new String[] { Data.DATA1 },
					Data.CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?",
					new String[] { id, StructuredName.CONTENT_ITEM_TYPE }, null);
			// A contact with no name row leaves mName null, so name.equals(mName) is false and
			// none of its rows are copied.
			mName = nameCur.moveToFirst() ? nameCur.getString(0) : null;
			nameCur.close();
			// The id is concatenated into the selection; it comes from the contacts table's own
			// _ID column.
			Cursor dataCur = reslover.query(Data.CONTENT_URI,
					new String[] { Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1 },
					"contact_id=" + id, null, null);
			while (dataCur.moveToNext()) {

				String columnMimeType = dataCur.getString(dataCur
						.getColumnIndex(Data.MIMETYPE));
				final String data1 = dataCur.getString(dataCur
						.getColumnIndex(Data.DATA1));

				try {
					// Matching is by mimetype substring and by exact, case-sensitive equality with
					// the requested name. A name row read here replaces mName, and a second row of
					// the same kind overwrites the first, so a contact with two emails returns the
					// last one read.
					if (columnMimeType.contains("/name")) {
						mName = dataCur.getString(dataCur.getColumnIndex(Data.DATA1));
						if(name.equals(mName)){
							jsonObj.put("name",mName);
						}
					} else if (columnMimeType.contains("/im")) {
						if(name.equals(mName)){//qq号码是im里面的一个字段
							jsonObj.put("qq", data1);
						}

					} else if (columnMimeType.contains("/email")) {
						if(name.equals(mName)){
							jsonObj.put("email", data1);
						}

					} else if (columnMimeType.contains("/postal")) {
						if(name.equals(mName)){
							jsonObj.put("postal", data1);
						}

					} else if (columnMimeType.contains("/group")) {
						if(name.equals(mName)){
							jsonObj.put("deptName", data1);
						}

					} else if (columnMimeType.contains("/contact_event")) {
						if(name.equals(mName)){
							jsonObj.put("birthday", data1);
						}

					} else if (columnMimeType.contains("/note")) {

						if(name.equals(mName)){
							jsonObj.put("note", data1);
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
			// The first contact whose name matches ends the scan; other contacts with the same
			// name are never returned.
			if(name.equals(mName)){
				String orgWhere = Data.CONTACT_ID + " = ? AND " + Data.MIMETYPE
						+ " = ?";
				String[] orgWhereParams = new String[]{id,
						Organization.CONTENT_ITEM_TYPE};
				// Only the first organization row is used; company and title fall back to "" when
				// null.
				Cursor orgCur = reslover.query(ContactsContract.Data.CONTENT_URI,
						null, orgWhere, orgWhereParams, null);
				if (orgCur.moveToFirst()) {
					String orgName = orgCur.getString(orgCur
							.getColumnIndex(Organization.COMPANY));
					String title = orgCur.getString(orgCur
							.getColumnIndex(Organization.TITLE));
					try {
						jsonObj.put("orgName", orgName == null?"":orgName);
						jsonObj.put("jobTitle", title == null?"":title);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				orgCur.close();

				Cursor phones = reslover.query(Phone.CONTENT_URI, null,
						Phone.CONTACT_ID + " = " + id, null, null);
				// i is the next index in mobileTypePhoneArr. The array is created once outside the
				// contact loop, but only the matching contact ever fills it.
				int i = 0;
				while (phones.moveToNext()) {
					String strPhoneNumber = phones.getString(phones
							.getColumnIndex(Phone.NUMBER));
					String strPhoneType = phones.getString(phones
							.getColumnIndex(Phone.TYPE));
					jsonmobileTypePhone = new JSONObject();

					String key = "";
					// Phone types "1", "2" and "3" are all keyed as homeTypePhone; any other type
					// keeps the empty key, so a type "7" number comes back as {"": number}.
					if ("1".equals(strPhoneType) || "2".equals(strPhoneType)
							|| "3".equals(strPhoneType)) {
						key = "homeTypePhone";
					}
					try {
						jsonmobileTypePhone.put(key, strPhoneNumber);
						mobileTypePhoneArr.put(i++, jsonmobileTypePhone);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				try {
					jsonObj.put("phone", mobileTypePhoneArr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Cursor photoCur = null;
				// The photo is found in two steps: the contact's PHOTO_ID, then the Data row with
				// that _ID, whose DATA15 blob is Base64-encoded into "image".
				if(isNeedHeard){
					try {
						String sql = Contacts._ID + " = " + id;
						Cursor contactCur = reslover.query(ContactsContract.Contacts.CONTENT_URI, null, sql, null, null);
						String photoId = null;
						if (contactCur.getCount() > 0) {
							contactCur.moveToFirst();
							photoId = contactCur.getString(contactCur.getColumnIndex(Contacts.PHOTO_ID));
						}
						contactCur.close();
						String[] projection = { Photo.DATA15 }; // 头像在data15
						// With no photo, photoId stays null and the selection becomes "_id =
						// null". That matches no row, so "image" is left out.
						String selection = Data._ID + " = " + photoId;
						photoCur = reslover.query(ContactsContract.Data.CONTENT_URI, projection,selection,// whereclause
								null, // selectionArgs
								null);
						if (photoCur.getCount()>0) {
							photoCur.moveToFirst();
							String image = Base64.encodeToString(photoCur.getBlob(0), Base64.DEFAULT);
							jsonObj.put("image", image);
							photoCur.close();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}finally{
						if(photoCur != null){
							photoCur.close();
						}
					}
				}else{
					try {
						// Without a photo request, "image" is present as an empty string; with a
						// request, it is absent when no photo row matches.
						jsonObj.put("image", "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The result is sent before the remaining cursors are closed. oCur is closed here
				// because the return skips the close after the outer loop.
				PluginResult pr = new PluginResult(PluginResult.Status.OK, jsonObj);
				pr.setKeepCallback(true);
				cbCtx.sendPluginResult(pr);
				phones.close();
				dataCur.close();
				oCur.close();
				return;
			}
			// dataCur is opened anew for each contact and closed here when the name did not match.
			dataCur.close();
		}
		oCur.close();
		// No contact matched: one not-found answer.
		try {
			// Every put above is guarded by a name match, so when nothing matches the reply is
			// just {"message": ...}.
			jsonObj.put("message", "联系人不存在！");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		PluginResult pr = new PluginResult(PluginResult.Status.OK, jsonObj);
		pr.setKeepCallback(true);
		cbCtx.sendPluginResult(pr);

	}

	/**
	 * Builds one JSON object per contact in two passes. A single Data query filtered by mimetype
	 * fills name, im, email, address, group, event, note, organization and, if requested, photo
	 * fields. A phone query then appends each number to a "phone" array. Objects are keyed by
	 * contact id and returned together as one array.
	 */
	private void getContacts(boolean isNeedHeard) {
        // 获得所有联系人数据

        try {
        	Log.e("contacts","getContactsstart");
            JSONArray completejsonArray = new JSONArray();
            ContentResolver resolver = cordova.getActivity().getContentResolver();
            // LinkedHashMap keeps contacts in the order their first Data row appears, which
            // becomes the order of the returned array; contacts found only through phones come
            // after.
            Map<String, JSONObject> contactsById = new LinkedHashMap<>();
            // STR_ID 一个联系人的标识
            String STR_ID = ContactsContract.Data.CONTACT_ID;
            String STR_MINETYPE = ContactsContract.Data.MIMETYPE;
			// The photo flag adds DATA15 to the projection; the two projections differ only in
			// that column.
			String[] projection = new String[]{};
			if(isNeedHeard){
				projection = new String[]{STR_ID, STR_MINETYPE,
						ContactsContract.Data.DATA1, ContactsContract.Data.DATA1,
						ContactsContract.Data.DATA4, ContactsContract.Data.DATA15};

			}else{
				projection = new String[]{STR_ID, STR_MINETYPE,
						ContactsContract.Data.DATA1, ContactsContract.Data.DATA1,
						ContactsContract.Data.DATA4};
			}
            // The photo flag also adds the photo mimetype to the filter, so photo rows are fetched
            // only when asked for.
            String selection = "";
            if(isNeedHeard){
            	 selection = "mimetype like '%/name%' or " + "mimetype like '%/im%' or " // im协议
                         + "mimetype like '%/email%' or " // 邮件地址
                         + "mimetype like '%/postal%' or " // 地址
                         + "mimetype like '%/group%' or " // 部门
                         + "mimetype like '%/contact_event%' or " // 出生年月日
                         + "mimetype like '%/note%' or " // 备注
                         + "mimetype like '%vnd.android.cursor.item/organization%'" // 公司及职位
                         + " or " + ContactsContract.Data.MIMETYPE // 头像在data15
                         + " like '%/photo%'";// 头像在data15
            }else{
            	selection = "mimetype like '%/name%' or " + "mimetype like '%/im%' or " // im协议
                        + "mimetype like '%/email%' or " // 邮件地址
                        + "mimetype like '%/postal%' or " // 地址
                        + "mimetype like '%/group%' or " // 部门
                        + "mimetype like '%/contact_event%' or " // 出生年月日
                        + "mimetype like '%/note%' or " // 备注
                        + "mimetype like '%vnd.android.cursor.item/organization%'"; // 公司及职位
            }

            Cursor dataCursor = resolver.query(ContactsContract.Data.CONTENT_URI, projection,
                    selection, null, null);

            while (dataCursor.moveToNext()) {
                JSONObject jsonObj;
                String id = dataCursor.getString(dataCursor.getColumnIndex(STR_ID));
                // The first row for an id creates that contact's object; later rows add to the
                // same object.
                if (contactsById.get(id) == null) {
                    jsonObj = new JSONObject();
                    contactsById.put(id, jsonObj);
                } else {
                    jsonObj = contactsById.get(id);
                }
                // 通过唯一id来进行设置

                String mineType = dataCursor.getString(dataCursor
                        .getColumnIndex(ContactsContract.Data.MIMETYPE));
                if(isNeedHeard){
                    // A photo row with a null or empty blob adds no "image" key.
                    if (mineType.contains("/photo")) {
                    	byte[] ba = dataCursor.getBlob(dataCursor.getColumnIndex("data15"));
                        if(ba != null && ba.length!=0 ){
                        	Log.e("contacts","getContactsstart"+dataCursor.getString(dataCursor.getColumnIndex("mimetype")));
                            jsonObj.put("image", Base64.encodeToString(ba, Base64.DEFAULT));
                        }
                    }
                }
                
                // For repeated kinds the last row read wins: a contact with emails a and b in that
                // cursor order returns only b.
                if (mineType.contains("/name")) {
					String realName = dataCursor.getString(dataCursor
							.getColumnIndex("data1"));// realName
					jsonObj.put("name", realName);
				} else if (mineType.contains("/im")) {
					String qq = dataCursor.getString(dataCursor.getColumnIndex("data1"));
					jsonObj.put("qq", qq);
				} else if (mineType.contains("/email")) {
					String email = dataCursor.getString(dataCursor.getColumnIndex("data1"));
					jsonObj.put("email", email);
				}else if (mineType.contains("/postal")) {// 地址
					String postal = dataCursor.getString(dataCursor.getColumnIndex("data1"));// data1地址
					jsonObj.put("postal", postal);
				}else if (mineType.contains("/group")) {// 部门
					String deptName = dataCursor.getString(dataCursor.getColumnIndex("data1"));
					jsonObj.put("deptName", deptName);
				}else if (mineType.contains("/contact_event")) {// 出生年月日
					String birthday = dataCursor.getString(dataCursor.getColumnIndex("data1"));
					jsonObj.put("birthday", birthday);
				}else if (mineType.contains("/note")) { // 备注
					String note = dataCursor.getString(dataCursor.getColumnIndex("data1"));
					jsonObj.put("note", note);
				}else if (mineType.equals(Organization.CONTENT_ITEM_TYPE)) { // 公司及职位
					String orgName = dataCursor.getString(dataCursor.getColumnIndex(Organization.DATA));
					String jobTitle = dataCursor.getString(dataCursor.getColumnIndex(Organization.DATA4));
					try {
						jsonObj.put("orgName", orgName == null?"":orgName);
						jsonObj.put("jobTitle", jobTitle == null?"":jobTitle);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
            }
            dataCursor.close();


            // ----------------------------------------------------
            // -----------------开始查询联系人的电话------------------------
            // ----------------------------------------------------
            Cursor phones = resolver.query(Phone.CONTENT_URI, new String[]{
                            Phone.CONTACT_ID, Phone.NUMBER, Phone.TYPE}, null, null,
                    null);
            // Every phone row on the device is read, not only those of contacts found above.
            while (phones.moveToNext()) {
                // 得到手机号码
                String strPhoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                // 得到联系人ID
                String strPhoneID = phones.getString(phones.getColumnIndex(Phone.CONTACT_ID));
                // 得到电话类型
                String strPhoneType = phones.getString(phones.getColumnIndex(Phone.TYPE));

                // -----------------开始获取电话时------多电话处理-----------
                JSONObject curJson = contactsById.get(strPhoneID);

                JSONObject jsonPhone;
                JSONArray phoneArray;
                // A phone whose contact had no Data row matched above gets a new object whose name
                // is the phone number itself.
                if (curJson == null) {
                    // 这个联系人不存在
                    jsonPhone = new JSONObject();
                    jsonPhone.put("name", strPhoneNumber);
                    phoneArray = new JSONArray();
                    jsonPhone.put("phone", phoneArray);
                    contactsById.put(strPhoneID, jsonPhone);
                } else {
                    // curJson is not null in this branch, so the check reduces to whether a
                    // "phone" array already exists.
                    if (curJson != null && curJson.has("phone")) {
                        // 这个联系人存在而且phone字段存在
                        jsonPhone = contactsById.get(strPhoneID);
                        phoneArray = (JSONArray) jsonPhone
                                .get("phone");

                    } else {
                        // 这个联系人存在而phone字段不存在
                        phoneArray = new JSONArray();
                        curJson.put("phone", phoneArray);
                    }
                }

                // 将电话放入（注意故其是否已经存在,暂未处理）
                String strKey = "";
                // Types "1", "2" and "3" map to home, mobile and work keys; any other type keeps
                // the empty key, giving {"": number}.
                if ("1".equals(strPhoneType)) {
                    strKey = "homeTypePhone";
                } else if ("2".equals(strPhoneType)) {
                    strKey = "mobileTypePhone";
                } else if ("3".equals(strPhoneType)) {
                    strKey = "workTypePhone";
                }
                JSONObject phoneData = new JSONObject();
                try {
                    phoneData.put(strKey, strPhoneNumber);
                    // Appends at the current length; a number listed twice appears twice.
                    phoneArray.put(phoneArray.length(), phoneData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            phones.close();

            // Contacts without any phone row have no "phone" key in their object.
            for (String key : contactsById.keySet()) {
                try {
                    JSONObject value = contactsById.get(key);
                    try {
                        completejsonArray.put(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The whole list goes back in one OK reply.
            PluginResult pr = new PluginResult(PluginResult.Status.OK,
                    completejsonArray);
            pr.setKeepCallback(true);
            cbCtx.sendPluginResult(pr);
        } catch (Exception e) {
            e.printStackTrace();
            PluginResult pr = new PluginResult(PluginResult.Status.ERROR,
                    e.getMessage());
            pr.setKeepCallback(true);
            cbCtx.sendPluginResult(pr);
        }
        // Logged whether the body succeeded or failed.
        Log.e("contacts","getContactsends");

    }

	/**
	 * Called after the permission prompt started by requestPermissions; it replays the stored
	 * action only when every requested permission was granted.
	 */
	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
		super.onRequestPermissionResult(requestCode, permissions, grantResults);
		//执行相应操作
		if (cbCtx == null) return;

		// One denied permission ends the flow with ILLEGAL_ACCESS_EXCEPTION; this reply is sent
		// without keepCallback.
		for (int r : grantResults) {
			if (r == PackageManager.PERMISSION_DENIED) {
				PluginResult result = new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION);
				cbCtx.sendPluginResult(result);
				return;
			}
		}
		// The replay reads whichMethods and the argument fields left by the last execute.
		// getContactsByName is called directly, so the empty-name toast from execute does not run
		// here.
		switch(requestCode) {
			case 0:
				if(whichMethods == 1){
					getContactsByName(mNameIn,mIsNeedHeard);
				}else if(whichMethods == 2){
					addContacts();
				}else if(whichMethods == 3){
					getContacts(mIsNeedHeard);
				}
		}
	}
}
