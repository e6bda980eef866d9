package com.fenrofen;

import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStarts() {
        assertNotNull(RuntimeEnvironment.getApplication());
    }
}
