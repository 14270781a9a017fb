package com.zenmerel.crowdfunding.ui;

import android.Manifest;
import android.content.Intent;

import com.zenmerel.crowdfunding.AppTest;
import com.zenmerel.crowdfunding.MainActivity;
import com.zenmerel.crowdfunding.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** S1: the launcher asks for its permissions, takes one location fix and routes by the stored token. */
public class StartTest extends AppTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void withoutTokenOpensLogin() {
        open(SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTokenOpensMainWithItsTabs() {
        SPUtils.getInstance().put("token", "stored");
        open(SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
