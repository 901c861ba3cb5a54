/*
 * Drives the login screen under Robolectric and checks what a login leaves behind: a toast, the
 * parsed parent in DataUtil.pd, the finished activity, and the saved "user" preferences. Both
 * tests go through logIn and then wait for a toast. The server's reply arrives only after the
 * button click, so nothing can be asserted before the toast appears.
 */
package com.galtevel.android_edu_parents;

import android.content.Context;
import android.widget.EditText;

import com.galtevel.android_edu_parents.activity.activity.LoginActivity;
import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * Builds MainActivity first and discards its controller, then fills the phone and password
     * fields of a fresh LoginActivity and clicks the button. The screen is returned so callers can
     * check whether it finished.
     */
    private LoginActivity logIn(String tel, String pwd) {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.uname)).setText(tel);
        ((EditText) a.findViewById(R.id.pwd)).setText(pwd);
        a.findViewById(R.id.loginBtn).performClick();
        return a;
    }

    @Test
    public void logInSavesTheParentAndTheChildrensTags() {
        LoginActivity a = logIn("13800000001", "123456");
        waitForToast("登陆成功");
        assertEquals("P1", DataUtil.pd.getObj().get(0).getIdcode());
        assertTrue(a.isFinishing());
        assertTrue(a.getSharedPreferences("user", Context.MODE_PRIVATE).getString("uinfo", "").contains("\"idcode\":\"P1\""));
        // Each child's groups arrive in their own reply; the saved set grows to hold them all.
        waitFor(() -> {
            String tags = a.getSharedPreferences("user", Context.MODE_PRIVATE).getString("utag", "");
            return tags.contains("class_3_2") && tags.contains("school_mx") && tags.contains("class_1_1") && tags.contains("school_jq");
        });
        // The in-memory DataUtil.tags set is checked only after the saved utag string has gathered
        // every child's tags.
        assertTrue(DataUtil.tags.contains("class_3_2"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        logIn("13800000001", "wrong");
        waitForToast("用户名或密码错误");
        // A rejected login leaves DataUtil.pd null. The second login below therefore starts with
        // no parent set, and P4 can only come from its own reply.
        assertNull(DataUtil.pd);
        // A password reaches the server as typed, with the signs that a URL gives a meaning to.
        logIn("13800000004", "1a&b+c#%");
        waitForToast("登陆成功");
        assertEquals("P4", DataUtil.pd.getObj().get(0).getIdcode());
    }
}
