package com.garnedor.mp.uicore.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J28: files turned into FileBeans for sending, and their sizes shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBeansTest {

    @Test
    public void sizesInKbShowInKbOrMb() {
        assertEquals("0.00KB", ComputationFileSize.showFileSzie(0));
        assertEquals("0.00KB", ComputationFileSize.showFileSzie(-3));
        assertEquals("100.13KB", ComputationFileSize.showFileSzie(100.125f));
        assertEquals("1.0MB", ComputationFileSize.showFileSzie(1024));
        assertEquals("1.5MB", ComputationFileSize.showFileSzie(1536));
    }
}
