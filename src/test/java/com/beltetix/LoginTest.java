/*
 * Drives login from the main screen's me tab and checks each place the logged-in phone shows up:
 * UserManager, the app's user, the user table and the me tab's face row. The static helpers are
 * shared with other tests. They build pages from the intents the app recorded and read SMS codes
 * from the server's log, and tap() runs two seconds of clock after each click. The phone path
 * needs its steps in order: the number, the code request, the code taken from the server, then the
 * login tap. The third test drives the platform buttons, including a cancelled authorisation.
 */
package com.beltetix;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetix.base.App;
import com.beltetix.db.dao.UserInfoDAO;
import com.beltetix.page.activity.login.LoginActivity;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.tools.UserManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import lib.frame.utils.UIHelper;
import lib.frame.view.widget.WgSettingBase;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login from the me tab: by phone and SMS code, and through the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) AppHost.boot();
    }

    /**
     * The main screen with the me tab shown.
     */
    static MainActivity meTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UIHelper.getScreenInfo(main);
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(3).performClick();
        AppHost.run(1000);
        return main;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The title of the me tab's face row: the phone, or the logged-out title.
     */
    static String faceTitle(Activity main) throws Exception {
        // vTitle is protected with no getter, so it is read by reflection; if the face row were
        // not a WgSettingBase, f.get would throw.
        Field f = WgSettingBase.class.getDeclaredField("vTitle");
        f.setAccessible(true);
        return ((TextView) f.get(main.findViewById(R.id.fm_personal_face))).getText().toString();
    }

    static void tap(Activity page, int id) throws Exception {
        page.findViewById(id).performClick();
        // Two seconds of clock after each tap let the server's reply land before the next step.
        AppHost.run(2000);
    }

    static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Opens the page that the app started last, which must be of the given class.
     */
    static <T extends Activity> T opened(Class<T> page) {
        // Consumes the oldest recorded start, so calls must follow the order in which the app
        // started pages.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Taps the me tab's face (logged out) and logs the phone in with the code the server sent.
     */
    static LoginActivity loginByPhone(MainActivity main, String phone) throws Exception {
        tap(main, R.id.fm_personal_face);
        LoginActivity login = opened(LoginActivity.class);
        type(login, R.id.a_login_phone_num, phone);
        tap(login, R.id.a_login_phone_code_get);
        assertEquals("验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());
        // The pattern matches 50s through 59s, which shows the countdown began and was still in
        // the fifties after the two seconds that tap() ran.
        assertTrue(text(login, R.id.a_login_phone_code_get).matches("5\\ds"));
        // The code comes from the server's record of the last SMS sent to this phone, so it only
        // exists after the request above.
        type(login, R.id.a_login_phone_code, StubServer.lastSmsCode(phone));
        tap(login, R.id.a_login_btn);
        return login;
    }

    /**
     * Logs the phone in on a login page of its own, as a page that asks for login opens it.
     */
    static void login(String phone) throws Exception {
        // Built without an intent, like a page opened directly; isFinishing shows it closed itself
        // after a successful login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.a_login_phone_num, phone);
        tap(login, R.id.a_login_phone_code_get);
        type(login, R.id.a_login_phone_code, StubServer.lastSmsCode(phone));
        tap(login, R.id.a_login_btn);
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLogin() throws Exception {
        MainActivity main = meTab();
        assertEquals("未登录", faceTitle(main));
        String phone = "13912345678";
        // Checks in turn that the phone reaches UserManager, the app's user, the stored current
        // user and the face row's title.
        assertTrue(loginByPhone(main, phone).isFinishing());
        assertEquals(phone, UserManager.getPhone());
        assertEquals(phone, app.getUserInfo().getUsername());
        assertEquals(phone, UserInfoDAO.getInstance(app).getCurrentUser().getUsername());
        assertEquals(phone, faceTitle(main));
    }

    @Test
    public void refusedCodeAndNumber() throws Exception {
        tap(meTab(), R.id.fm_personal_face);
        LoginActivity login = opened(LoginActivity.class);
        type(login, R.id.a_login_phone_num, "12345");
        tap(login, R.id.a_login_phone_code_get);
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        // The short number is refused before any request, so the server holds no code for it.
        assertNull(StubServer.lastSmsCode("12345"));
        type(login, R.id.a_login_phone_num, "13912340000");
        // This number gets a real code, so the login fails only on the mistyped code.
        tap(login, R.id.a_login_phone_code_get);
        type(login, R.id.a_login_phone_code, "wrong");
        tap(login, R.id.a_login_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || UserManager.isLogin());
    }

    @Test
    public void platformLogin() throws Exception {
        MainActivity main = meTab();
        tap(main, R.id.fm_personal_face);
        LoginActivity login = opened(LoginActivity.class);
        // the user cancels the authorisation: its progress bar goes
        login.findViewById(R.id.a_login_way_weibo).performClick();
        // Calls the share library's cancel callback directly, as it would run after the user backs
        // out.
        login.onCancel(SHARE_MEDIA.SINA, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Weibo's answer is only kept on the page: no request, no login.
        tap(login, R.id.a_login_way_weibo);
        assertFalse(login.isFinishing() || UserManager.isLogin());
        // The second platform button does log in, and the phone becomes a generated name.
        tap(login, R.id.a_login_way_qq);
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getPhone().startsWith("QQ用户"));
        assertEquals(UserManager.getPhone(), faceTitle(main));
        // Both the user manager and the app's user are cleared, so the next login starts from
        // logged out.
        UserManager.getInstance().clearUser();
        app.logout();
        // The third platform button is tried on a fresh login page with no intent.
        tap(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.a_login_way_wechat);
        assertTrue(UserManager.getPhone().startsWith("微信用户"));
    }
}
