/*
 * Checks that ContackUtil.addContacts writes one RosterBean into the contacts provider set up by
 * ContactsProviderSetup. It then reads every Data row back in _ID order and compares each row's
 * MIME subtype and selected columns, along with the photo blob, against a fixed expected list.
 */
package com.garnedor.mp.uicore.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.Data;

import com.garnedor.mp.sdk.core.bean.RosterBean;
import com.garnedor.stubs.contacts.ContactsProviderSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContackUtilTest {

    /** One raw contact with its rows; no mobile row for an empty number, company left out. */
    @Test
    public void savesRosterContact() {
        // Runs first so that addContacts and the query below both reach the provider it registers.
        ContactsProviderSetup.register();
        Context context = RuntimeEnvironment.getApplication();
        RosterBean bean = new RosterBean();
        bean.setUserName("张三");
        // An empty mobile number: the expected rows hold no phone row for it, only the office
        // number with type 3.
        bean.setPhoneNum("");
        bean.setOfficePhoneNum("010-88886666");
        bean.setEmail("zs@example.com");
        bean.setPosition("工程师");
        bean.setOrganiseName("研发部");

        // The byte array is expected back as the photo row's DATA15 blob.
        ContackUtil.addContacts(bean, context, new byte[]{1, 2, 3});

        // The success toast shown by addContacts is the first thing checked.
        assertEquals("添加至手机通讯录成功", ShadowToast.getTextOfLatestToast());
        List<String> rows = new ArrayList<>();
        byte[] photo = null;
        try (Cursor c = context.getContentResolver().query(Data.CONTENT_URI,
                new String[]{Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA4, Data.DATA15, Data.CONTACT_ID},
                null, null, Data._ID)) {
            while (c.moveToNext()) {
                String type = c.getString(0);
                rows.add(type.substring(type.indexOf('/') + 1) + "|" + c.getString(1) + "|"
                        + c.getString(2) + "|" + c.getString(3) + "|" + c.getLong(5));
                if (type.endsWith("/photo")) {
                    photo = c.getBlob(4);
                }
            }
        }
        // Sorting by _ID pins the insert order: name, office phone, email, organization with the
        // position in DATA4 and no company in DATA1, note holding the organise name, then photo.
        // All six rows share contact id 1.
        assertEquals(Arrays.asList(
                "name|张三|张三|null|1",
                "phone_v2|010-88886666|3|null|1",
                "email_v2|zs@example.com|2|null|1",
                "organization|null|1|工程师|1",
                "note|研发部|null|null|1",
                "photo|null|null|null|1"), rows);
        assertArrayEquals(new byte[]{1, 2, 3}, photo);
    }
}
