/*
 * Writes one person's details into the device contacts provider. It inserts an empty raw contact,
 * takes its id, then inserts one Data row per detail linked to that id: name, mobile and work
 * phones when present, email, organization with title, a note holding the organisation name, and a
 * photo when bytes are given. Any exception stops the remaining inserts and shows a failure toast,
 * and rows already inserted are kept.
 */
package com.garnedor.mp.uicore.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.garnedor.mp.sdk.core.bean.RosterBean;
import com.garnedor.mp.sdk.core.utils.ToastUtil;

/**
 * 添加联系人到手机通讯录
 */
public class ContackUtil {

    public static void addContacts(RosterBean model, Context context, byte[] photo) {

        try {

            ContentValues values = new ContentValues();
            // Inserting empty values creates a bare raw contact, and the id in the returned URI
            // links every later Data row; a null URI makes parseId throw, which ends in the
            // failure toast.
            Uri rawContactUri = context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
            long rawContactId = ContentUris.parseId(rawContactUri);
            // The same ContentValues is reused for every row, so it is cleared before each one to
            // keep the previous row's keys out of the next insert.
            values.clear();

            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            // 联系人名字
            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, model.getUserName() == null ? "" : model.getUserName());

            // 向联系人URI添加联系人名字
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

            // 向联系人电话号码URI添加电话号码
            if (!TextUtils.isEmpty(model.getPhoneNum())) {
                // Only reached when the mobile number is non-empty; it is stored as TYPE_MOBILE.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, model.getPhoneNum() == null ? "" : model.getPhoneNum());
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            if (!TextUtils.isEmpty(model.getOfficePhoneNum())) {
                // The office number becomes a second Phone row typed TYPE_WORK, also only when
                // non-empty.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, model.getOfficePhoneNum() == null ? "" : model.getOfficePhoneNum());
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            // The email row is inserted even when the model has none, with an empty address.
            values.clear();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Email.DATA1, model.getEmail() == null ? "" : model.getEmail());
            values.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

            // 读取meta-data中的PACKAGE_NAME，用于决定是否写入公司名字
            String packageName = "";
            try {
                // If the app declares no meta-data, metaData is null and getString throws; the
                // inner catch swallows that, so packageName stays empty and the plain branch below
                // runs. A missing key gives null, which isEmpty also treats as empty.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    packageName = appInfo.metaData.getString("PACKAGE_NAME");
                }
            } catch (Exception e) {
                e.getMessage();
            }

            // 添加联系人公司及职位
            if (!TextUtils.isEmpty(packageName) && "jxd.eim.nra".equals(packageName)) {
                // Only when the meta-data value equals that fixed string is a company name written
                // alongside the title.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, "示例科技");
                values.put(ContactsContract.CommonDataKinds.Organization.TITLE, model.getPosition() == null ? "" : model.getPosition()); // 职位
                values.put(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            } else {//其他
                // Other builds get an Organization row holding only the title.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Organization.TITLE, model.getPosition() == null ? "" : model.getPosition()); // 职位
                values.put(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }


            // 备注中写入组织名称
            values.clear();
            // The note is always inserted, holding the organisation name or an empty string.
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Note.NOTE, model.getOrganiseName() == null ? "" : model.getOrganiseName());
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

            // 添加联系人头像
            if (photo != null) {
                values.clear();
                // The photo bytes are stored as given in Photo.PHOTO, with no resizing here.
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            // Shown only after every insert above has returned without throwing.
            ToastUtil.show(context, "添加至手机通讯录成功");
        } catch (Exception e) {
            // Also reached when the app lacks permission to write contacts, since the provider
            // then throws a SecurityException.
            ToastUtil.show(context, "添加至手机通讯录失败");
        }
    }

}
