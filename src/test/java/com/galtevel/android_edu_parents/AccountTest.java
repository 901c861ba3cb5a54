/*
 * Drives the account screens in Robolectric against the server AppTest sets up. It covers
 * registration, password reset and change, the navigation from settings and the own page, logout,
 * grade search, chat and reporting a lost card. Each test types into fields by view id and clicks,
 * then waits for a toast or reads the started intent. Results are checked by calling the server
 * directly, mostly through canLogIn. Reading server.smsCode needs the in-process server, which
 * AppTest starts only when edu.server is unset.
 */
package com.galtevel.android_edu_parents;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galtevel.android_edu_parents.activity.activity.*;
import com.galtevel.android_edu_parents.activity.ownview.StudentView;
import com.galtevel.android_edu_parents.activity.util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /**
     * Sets the field text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean canLogIn(String tel, String pwd) {
        // A login counts as accepted when the raw reply contains the status field equal to "0";
        // the reply is matched as text, not parsed. The phone and password go into the query
        // unencoded.
        return get("/api.parent.login.do?tel=" + tel + "&password=" + pwd).contains("\"status\":\"0\"");
    }

    /**
     * Opens the second registration step for a phone, as the first step would. It then waits until
     * the server has recorded an SMS code for that phone.
     */
    private static Reg2Activity reg2(String phone) {
        Reg2Activity a = Robolectric.buildActivity(Reg2Activity.class, new Intent().putExtra("phone", phone)).setup().get();
        waitFor(() -> server.smsCode(phone) != null);
        return a;
    }

    private static void register(Reg2Activity a, String code, String pwd) {
        type(a, R.id.et_yz, code);
        type(a, R.id.pwd, pwd);
        type(a, R.id.repwd, pwd);
        a.findViewById(R.id.regBtn).performClick();
    }

    @Test
    public void registerChecksThePhoneThenStoresTheParentWithTheTextedCode() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.uname, "13900000002");
        reg.findViewById(R.id.next).performClick();
        // Waits for the first step to finish before reading the intent it started.
        waitFor(reg::isFinishing);
        Intent next = nextStarted(reg);
        assertEquals(Reg2Activity.class.getName(), next.getComponent().getClassName());

        // The intent from the first step carries the phone into the second step.
        Reg2Activity a = Robolectric.buildActivity(Reg2Activity.class, next).setup().get();
        waitFor(() -> server.smsCode("13900000002") != null);
        register(a, server.smsCode("13900000002"), "abc123");
        waitForToast("注册成功");
        assertTrue(canLogIn("13900000002", "abc123"));
    }

    @Test
    public void registerRefusesAKnownPhoneAPhoneWithNoChildAndAWrongCode() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.uname, "13800000001");
        reg.findViewById(R.id.next).performClick();
        waitForToast("该手机号已注册");
        assertFalse(reg.isFinishing());

        Reg2Activity a = reg2("13911112222");
        // Chooses a code certain to differ from the texted one: "1111" if the texted code is
        // "0000", else "0000".
        register(a, "0000".equals(server.smsCode("13911112222")) ? "1111" : "0000", "abc");
        waitForToast("注册失败，请重新注册");
        // With the right code, registration reaches the next check and is refused because no
        // student is linked to the phone.
        register(a, server.smsCode("13911112222"), "abc");
        waitForToast("没有关联学生");
        // An already registered phone passes the code step but is refused at the end.
        a = reg2("13800000001");
        register(a, server.smsCode("13800000001"), "abc");
        waitForToast("电话号码已存在");
        // Neither refused attempt may have stored an account.
        assertFalse(canLogIn("13911112222", "abc"));
    }

    @Test
    public void resetAForgottenPasswordWithTheTextedCode() {
        ResetPwdActivity a = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // Only ten digits, so the screen refuses the number itself; the toast is read at once,
        // with no waiting.
        type(a, R.id.et_phone, "1380000000");
        a.findViewById(R.id.getYanZheng).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13800000002");
        a.findViewById(R.id.getYanZheng).performClick();
        waitForToast("验证码已发送！");
        type(a, R.id.et_yz, server.smsCode("13800000002"));
        type(a, R.id.mima, "newpass");
        type(a, R.id.repwd, "newpass");
        a.findViewById(R.id.updateBtn).performClick();
        waitForToast("重置密码成功");
        assertTrue(canLogIn("13800000002", "newpass"));
        // The previous password is refused afterwards.
        assertFalse(canLogIn("13800000002", "123456"));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndThePasswordChanges() {
        UpdatePwdActivity out = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // While logged out, the change is refused with a toast and no dialog is left showing.
        out.findViewById(R.id.updateBtn).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Uses a different account from the one logIn uses, so changing its password leaves that
        // account untouched.
        DataUtil.pd = new com.google.gson.Gson().fromJson(get("/api.parent.login.do?tel=13800000003&password=123456"),
                com.galtevel.android_edu_parents.activity.domain.PartentDetail.class);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        int[] rows = {R.id.updatenickname, R.id.losecard, R.id.updatepwd};
        Class<?>[] screens = {UpdateNickeNameActivity.class, SelectChildActivity.class, UpdatePwdActivity.class};
        Intent last = null;
        // Rows and screens are paired by position, and each click must start the matching screen.
        // The last intent, for the password screen, is reused below.
        for (int i = 0; i < rows.length; i++) {
            set.findViewById(rows[i]).performClick();
            last = nextStarted(set);
            assertEquals(screens[i].getName(), last.getComponent().getClassName());
        }
        UpdatePwdActivity a = Robolectric.buildActivity(UpdatePwdActivity.class, last).setup().get();
        type(a, R.id.et_phone, "13800000003");
        a.findViewById(R.id.getYanZheng).performClick();
        waitForToast("验证码已发送！");
        type(a, R.id.et_yz, server.smsCode("13800000003"));
        type(a, R.id.mima, "changed");
        type(a, R.id.repwd, "changed");
        a.findViewById(R.id.updateBtn).performClick();
        waitForToast("修改成功");
        assertTrue(canLogIn("13800000003", "changed"));
    }

    @Test
    public void ownPageOpensFromEveryTabAndLogsOut() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs 0 to 4 are each selected, and the looper runs once before the own button is tapped.
        for (int tab = 0; tab < 5; tab++) {
            MainActivity.getTabHost().setCurrentTab(tab);
            waitFor(() -> true);
            main.findViewById(R.id.ownBtn).performClick();
            Intent i;
            // Other starts may be queued from the tab, so intents are drained until the own screen
            // appears. A null intent means it was never started.
            do {
                i = nextStarted(main);
            } while (i != null && !i.getComponent().getClassName().equals(OwnActivity.class.getName()));
            assertNotNull("tab " + tab, i);
        }
        OwnActivity own = Robolectric.buildActivity(OwnActivity.class).setup().get();
        assertEquals("小明妈妈", text(own.getWindow().getDecorView(), R.id.nickname));
        int[] rows = {R.id.set, R.id.grade, R.id.qizui, R.id.zaixian};
        Class<?>[] screens = {SetActivity.class, GradeSearchActivity.class, QiZuiActivity.class, ZaiXianActivity.class};
        for (int i = 0; i < rows.length; i++) {
            own.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(own).getComponent().getClassName());
        }
        // Logout must clear the in-memory parent and the stored user info, finish the screen and
        // put the main tabs back on the first.
        own.findViewById(R.id.logout).performClick();
        assertNull(DataUtil.pd);
        assertTrue(own.isFinishing());
        assertEquals("", own.getSharedPreferences("user", 0).getString("uinfo", ""));
        assertEquals(0, MainActivity.getTabHost().getCurrentTab());
        // With no one logged in, the same button leads to the login screen instead.
        main.findViewById(R.id.ownBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void gradeSearchFillsTheRowsOrShowsTheMessage() {
        GradeSearchActivity a = Robolectric.buildActivity(GradeSearchActivity.class).setup().get();
        type(a, R.id.stuname, "李小明");
        type(a, R.id.kaocode, "K2015001");
        type(a, R.id.xuecode, "C1002");
        a.findViewById(R.id.findBtn).performClick();
        // A wrong school code finds nothing, and only a toast shows.
        waitForToast("没有查到该考生的成绩");
        type(a, R.id.xuecode, "C1001");
        a.findViewById(R.id.findBtn).performClick();
        // The results count as loaded once the score view is shown.
        waitFor(() -> a.findViewById(R.id.score).isShown());
        assertEquals("毕业学校:济南市明星小学", text(a.getWindow().getDecorView(), R.id.top_grade));
        assertEquals("语文:95", text(a.findViewById(R.id.tiao8), R.id.title));
    }

    @Test
    public void chatAppendsWhatIsTypedAndTheTestScreensOpen() {
        QiZuiActivity chat = Robolectric.buildActivity(QiZuiActivity.class).setup().get();
        ViewGroup data = (ViewGroup) chat.findViewById(R.id.data);
        int before = data.getChildCount();
        type(chat, R.id.info, "今天作业写完了");
        chat.findViewById(R.id.add).performClick();
        // Sending appends exactly one row, holding the typed text. It is checked at once, with no
        // waiting.
        assertEquals(before + 1, data.getChildCount());
        assertEquals("今天作业写完了", text(data.getChildAt(before), R.id.content));

        ZaiXianActivity test = Robolectric.buildActivity(ZaiXianActivity.class).setup().get();
        test.findViewById(R.id.znan).performClick();
        assertEquals(ZhongNanActivity.class.getName(), nextStarted(test).getComponent().getClassName());
        test.findViewById(R.id.zaixianBtn).performClick();
        assertEquals(ZaiXianTiActivity.class.getName(), nextStarted(test).getComponent().getClassName());
    }

    @Test
    public void aLostCardIsReportedForTheChosenChild() {
        logIn();
        SelectChildActivity a = Robolectric.buildActivity(SelectChildActivity.class).setup().get();
        ViewGroup content = (ViewGroup) a.findViewById(R.id.content);
        // Waits until the parent's two children are listed; the second is then picked by position.
        waitFor(() -> content.getChildCount() == 2);
        StudentView second = (StudentView) content.getChildAt(1);
        assertEquals("C1002", second.getStudent().getSchoolcensus());
        second.performClick();
        waitForToast("已挂失");
        // Confirms on the server that this child's record now has cardstate 1. [^}]* keeps the
        // match inside one object, and (?s) lets the match span lines.
        assertTrue(get("/api.user.queryChildren.do?userId=P1").matches("(?s).*\"schoolcensus\":\"C1002\"[^}]*\"cardstate\":\"1\".*"));
    }
}
