/*
 * Checks the Contact plugin against the contacts provider that ContactsProviderSetup registers
 * under the contacts authority. Each test registers the provider, starts a page in tmp, usually
 * grants both contact permissions, and calls the plugin's actions through page.exec. Results are
 * read from the plugin's answer and, for writes, from the Data table queried through the
 * activity's resolver. Without permissions the plugin asks for them and answers only from
 * onRequestPermissionsResult. It replays the action when both are granted and reports illegal
 * access otherwise.
 */
package org.calbetor.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.Data;
import android.util.Base64;

import com.garnedor.stubs.contacts.ContactsProviderSetup;

import org.apache.cordova.PluginResult;
import org.calbetor.base.HybridPage;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Flag 0 is Base64.DEFAULT, whose output ends in a newline; ZHANG embeds the trimmed form,
     * while the assertions compare the plugin's re-encoded image against HEAD with its newline.
     */
    private static final String HEAD = Base64.encodeToString(new byte[]{7, 8, 9}, 0);
    /**
     * Holds both a phones array and a single phone, so the test shows which of the two is stored.
     */
    private static final String ZHANG = "{\"name\":\"张三\",\"phones\":[\"13800000001\",\"13800000002\"],"
            + "\"phone\":\"13700000000\",\"email\":\"zs@example.com\",\"orgName\":\"示例公司\","
            + "\"jobTitle\":\"工程师\",\"qq\":\"10001\",\"birthday\":\"1990-01-01\",\"note\":\"备注\","
            + "\"heardImg\":\"" + HEAD.trim() + "\"}";
    /**
     * A contact with only a name and a phone, used to show how missing fields appear in answers.
     */
    private static final String LI = "{\"name\":\"李四\",\"phone\":\"13900000000\"}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HybridPage page;

    @Before
    public void open() throws Exception {
        // Registered before the page starts, so the activity's resolver finds it under the
        // contacts authority.
        ContactsProviderSetup.register();
        // Built in @Before rather than as a rule because it needs tmp's folder, which exists only
        // once the rules have run.
        page = new HybridPage(tmp.getRoot());
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    private void add(String json) {
        // The contact JSON is passed as a string inside the arguments array, not as a nested
        // object.
        PluginResult result = page.exec("Contact", "addContacts", new JSONArray().put(json).toString());
        assertEquals(PluginResult.Status.OK, result.getStatusEnum());
        assertEquals("true", result.getMessage());
    }

    private void addBoth() {
        grant();
        add(ZHANG);
        add(LI);
    }

    @Test
    public void addContactsStoresEveryRow() throws Exception {
        grant();
        add(ZHANG);
        List<String> rows = new ArrayList<>();
        // Ordered by _ID so the rows come back in the order the plugin inserted them.
        try (Cursor c = page.activity.getContentResolver().query(Data.CONTENT_URI, new String[]{
                Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA4, Data.DATA15}, null, null, Data._ID)) {
            while (c.moveToNext()) {
                String type = c.getString(0);
                // Each row becomes the mimetype after its '/', then data1, data2 and data4, plus
                // the photo blob re-encoded when present; for example the organization row reads
                // organization|示例公司|1|工程师.
                rows.add(type.substring(type.indexOf('/') + 1) + "|" + c.getString(1) + "|" + c.getString(2)
                        + "|" + c.getString(3) + (c.isNull(4) ? "" : "|" + Base64.encodeToString(c.getBlob(4), 0)));
            }
        }
        // the phones array wins over the single phone; the head image lands where it is read (data15)
        assertEquals(Arrays.asList("name|张三|张三|null", "phone_v2|13800000001|2|null",
                "phone_v2|13800000002|2|null", "email_v2|zs@example.com|2|null", "organization|示例公司|1|工程师",
                "contact_event|1990-01-01|null|null", "im|10001|null|null", "note|备注|null|null",
                "photo|null|null|null|" + HEAD), rows);

        // An empty contact string still answers OK, with a message in place of true.
        PluginResult empty = page.exec("Contact", "addContacts", "[\"\"]");
        assertEquals(PluginResult.Status.OK, empty.getStatusEnum());
        assertEquals("传入联系人数据为空！", HybridPage.message(empty));
    }

    @Test
    public void addContactsWithoutANameAnswersAnErrorAndStoresNothing() throws Exception {
        grant();
        PluginResult result = page.exec("Contact", "addContacts", new JSONArray().put("{\"phone\":\"13900000000\"}").toString());
        assertEquals(PluginResult.Status.ERROR, result.getStatusEnum());
        // A count of 0 shows nothing was written when the name is missing, not even a partial set
        // of rows.
        try (Cursor c = page.activity.getContentResolver().query(Data.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void getContactsAnswersOneObjectPerContact() throws Exception {
        addBoth();
        PluginResult result = page.exec("Contact", "getContacts", "[true]");
        assertEquals(PluginResult.Status.OK, result.getStatusEnum());
        // 李四 gets empty strings for the fields he lacks and no image key, and each phone is an
        // object keyed mobileTypePhone.
        JSONArray expected = new JSONArray()
                .put(new JSONObject().put("name", "张三").put("email", "zs@example.com").put("orgName", "示例公司")
                        .put("jobTitle", "工程师").put("birthday", "1990-01-01").put("qq", "10001").put("note", "备注")
                        .put("image", HEAD).put("phone", new JSONArray()
                                .put(new JSONObject().put("mobileTypePhone", "13800000001"))
                                .put(new JSONObject().put("mobileTypePhone", "13800000002"))))
                .put(new JSONObject().put("name", "李四").put("email", "").put("orgName", "").put("jobTitle", "")
                        .put("birthday", "").put("qq", "").put("note", "").put("phone", new JSONArray()
                                .put(new JSONObject().put("mobileTypePhone", "13900000000"))));
        assertEquals(expected.toString(), HybridPage.message(result).toString());
    }

    @Test
    public void getContactsByNameAnswersTheMatchOnce() throws Exception {
        addBoth();
        PluginResult result = page.exec("Contact", "getContactsByName", "[\"李四\", true]");
        // A single entry in results shows the lookup answered once, not once per matching row.
        assertEquals(1, page.results.size());
        JSONObject li = (JSONObject) HybridPage.message(result);
        assertEquals("李四", li.getString("name"));
        // Here the phone is keyed homeTypePhone, whereas getContacts lists the same number under
        // mobileTypePhone.
        assertEquals("[{\"homeTypePhone\":\"13900000000\"}]", li.getJSONArray("phone").toString());

        JSONObject zhang = (JSONObject) HybridPage.message(page.exec("Contact", "getContactsByName", "[\"张三\", true]"));
        assertEquals("示例公司", zhang.getString("orgName"));
        assertEquals(HEAD, zhang.getString("image"));

        // An unknown name still sends exactly one answer, an object whose message field holds the
        // not-found text.
        result = page.exec("Contact", "getContactsByName", "[\"王五\", false]");
        assertEquals(1, page.results.size());
        assertEquals("联系人不存在！", ((JSONObject) HybridPage.message(result)).getString("message"));

        // An empty name sends no result at all; the plugin shows a toast instead.
        assertNull(page.exec("Contact", "getContactsByName", "[\"\", false]"));
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPermissionsAreAskedThenTheActionReplayed() throws Exception {
        // Without permissions exec gets no result; the plugin requests both contact permissions
        // and waits.
        assertNull(page.exec("Contact", "addContacts", new JSONArray().put(LI).toString()));
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // Permissions are granted in the shadow before the callback, so the replayed action runs
        // with them in place.
        grant();
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The replay's result goes straight to the listener, and results was empty after the null
        // exec, so its first entry is the addContacts answer.
        assertEquals("true", page.results.get(0).getMessage());
        try (Cursor c = page.activity.getContentResolver().query(Data.CONTENT_URI, null,
                Data.DATA1 + " = ?", new String[]{"李四"}, null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void deniedPermissionAnswersIllegalAccess() throws Exception {
        assertNull(page.exec("Contact", "getContacts", "[false]"));
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        // One denial out of the two requested permissions is enough for a single
        // ILLEGAL_ACCESS_EXCEPTION answer.
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, page.results.size());
        assertEquals(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION, page.results.get(0).getStatusEnum());
        try (Cursor c = page.activity.getContentResolver().query(Data.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
