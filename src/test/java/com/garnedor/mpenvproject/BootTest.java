package com.garnedor.mpenvproject;

import static org.junit.Assert.assertNotNull;

import com.garnedor.mpenvproject.application.MPEnvApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    @Test
    public void boots() {
        assertNotNull(MPEnvApplication.getInstance().getSettingInfoBean());
    }
}
