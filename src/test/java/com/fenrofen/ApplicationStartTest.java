package com.fenrofen;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStartsAndPublishesItself() {
        assertSame(RuntimeEnvironment.getApplication(), AnalyticalApplicationClass.getInstance());
    }

    @Test
    public void applicationStartsAgainInTheSameProcess() {
        assertSame(RuntimeEnvironment.getApplication(), AnalyticalApplicationClass.getInstance());
    }
}
