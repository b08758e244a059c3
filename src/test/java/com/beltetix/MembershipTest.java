/*
 * Walks the membership dialogs with phones whose prefixes lead the server down different paths.
 * Numbers starting 130 see a price and an order page, 133 numbers get a code field and a different
 * describe page, and 134 numbers are refused. StubServer.setPaid makes a phone a member, so it
 * must run before the phone logs in. Each dialog is found in main's fragment manager under its
 * class name, so main has to be set by badge() or by the test before any dialog helper runs. The
 * last test shows two order dialogs directly with the arguments they expect.
 */
package com.beltetix;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltetix.page.activity.OpenVipH5Activity;
import com.beltetix.page.activity.aboutvip.VipDescribeActivity;
import com.beltetix.page.activity.aboutvip.VipTelecomDescribeActivity;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.fragment.main.VipOrderOpenCrbtDialogFragment;
import com.beltetix.page.fragment.main.VipOrderOpenVipDialogFragment;
import com.beltetix.page.fragment.main.VipOrderTipsDialogFragment;
import com.beltetix.page.fragment.main.VipOrderValidatePhoneDialogFragment;
import com.beltetix.page.fragment.main.VipTipsDialogFragment;
import com.beltetix.page.fragment.main.VipUnsubConfirmDialogFragment;
import com.beltetix.page.fragment.main.VipUnsubDialogFragment;
import com.beltetix.view.item.ItemRecommandRing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Membership from the me tab's badge and from a ring row's "set CRBT", against the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    private Application app;
    /**
     * Replaced on every badge() call; a new login therefore comes with a fresh main screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = AppHost.boot();
    }

    @Test
    public void nonMemberSubscribesToOrderPage() throws Exception {
        badge("13012340001");
        assertEquals("未开通会员", ((TextView) main.findViewById(R.id.tv_vip_tip)).getText().toString());
        assertEquals("你还未开通迷笛会员", text(VipTipsDialogFragment.class, R.id.tvVipTipsTitle));
        tap(VipTipsDialogFragment.class, R.id.llVipTipsAbout);
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(VipDescribeActivity.class.getName(), about.getComponent().getClassName());
        // Building the describe page only checks that it opens from the recorded intent without
        // error.
        Robolectric.buildActivity(VipDescribeActivity.class, about).setup();

        tapBadge();
        tap(VipTipsDialogFragment.class, R.id.llVipTipsUnsub);
        // A 130 number goes straight to this dialog with a price and no code field.
        assertEquals("资费：联通5元/月", text(VipOrderValidatePhoneDialogFragment.class, R.id.tvOrderValidatePrice));
        tap(VipOrderValidatePhoneDialogFragment.class, R.id.tvValidatePhoneConfirm);
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenVipH5Activity.class.getName(), order.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(OpenVipH5Activity.class, order).setup().get();
        // Reuses RecommendCategoryTest's tree search to find the page's only WebView.
        WebView web = RecommendCategoryTest.all(page.getWindow().getDecorView(), WebView.class).get(0);
        // The page loads the address the server handed back for the order.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/unavailable.html"));
        // closed before the order address comes, no order page opens
        shadowOf(app).clearNextStartedActivities();
        tapBadge();
        tap(VipTipsDialogFragment.class, R.id.llVipTipsUnsub);
        confirmThenClose(VipOrderValidatePhoneDialogFragment.class, R.id.tvValidatePhoneConfirm);
        // Closing the dialog before the reply kept the order page from opening.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void subscribeChecksCarrier() throws Exception {
        badge("13312340002");
        tap(VipTipsDialogFragment.class, R.id.llVipTipsAbout);
        // A 133 number's about link opens a different describe page than a 130 number's.
        assertEquals(VipTelecomDescribeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tapBadge();
        tap(VipTipsDialogFragment.class, R.id.llVipTipsUnsub);
        assertEquals(View.VISIBLE, view(VipOrderValidatePhoneDialogFragment.class, R.id.llVerifyCode).getVisibility());
        tap(VipOrderValidatePhoneDialogFragment.class, R.id.tvValidatePhoneVerifyCodeGet);
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // The code request reaches the server, which keeps the code for this phone.
        assertTrue(StubServer.lastSmsCode("13312340002") != null);

        // Logs in a different phone without logging out first; badge() then builds a new main
        // screen for it.
        badge("13412340003");
        tap(VipTipsDialogFragment.class, R.id.llVipTipsUnsub);
        // A 134 number is refused in a tips dialog instead of reaching the order step.
        assertEquals("当前业务暂不支持中国移动号码！", text(VipOrderTipsDialogFragment.class, R.id.tvOrderTipsDesc));
    }

    @Test
    public void memberUnsubscribesAndOrdersRing() throws Exception {
        StubServer.setPaid("13312340005", true);
        badge("13312340005");
        assertEquals("迷笛会员", ((TextView) main.findViewById(R.id.tv_vip_tip)).getText().toString());
        assertEquals("尊敬的迷笛会员你好", text(VipTipsDialogFragment.class, R.id.tvVipTipsTitle));
        tap(VipTipsDialogFragment.class, R.id.llVipTipsUnsub);
        // A paid 133 number is asked to confirm before unsubscribing, and the server answers with
        // a failure.
        tap(VipUnsubConfirmDialogFragment.class, R.id.llUnsubTipsConfirm);
        assertEquals("退订失败", text(VipOrderTipsDialogFragment.class, R.id.tvOrderTipsTitle));
        tapBadge();
        tap(VipTipsDialogFragment.class, R.id.llVipTipsUnsub);
        // Nothing is asserted after this; the test only requires that the late reply lands without
        // error once the dialog is gone.
        confirmThenClose(VipUnsubConfirmDialogFragment.class, R.id.llUnsubTipsConfirm);

        StubServer.setPaid("13012340004", true);
        badge("13012340004");
        tap(VipTipsDialogFragment.class, R.id.llVipTipsUnsub);
        // A paid 130 number gets a different unsubscribe dialog from a 133 number.
        tap(VipUnsubDialogFragment.class, R.id.llUnsubConfirm);
        assertEquals("您未订购迷笛铃声会员业务或当月已经退订。", text(VipOrderTipsDialogFragment.class, R.id.tvOrderTipsDesc));

        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(0).performClick();
        AppHost.run(1000);
        ItemRecommandRing ring = RecommendCategoryTest.all(main.getWindow().getDecorView(), ItemRecommandRing.class).get(0);
        ring.findViewById(R.id.item_recommand_ring_set_phone_ring).performClick();
        AppHost.run(1000);
        String name = ((TextView) ring.findViewById(R.id.item_recommand_ring_name)).getText().toString();
        // The dialog names the tapped ring, whose text is read from the row itself.
        assertEquals("你将设置“" + name + "”为你的默认彩铃！", text(VipOrderTipsDialogFragment.class, R.id.tvOrderTipsDesc));
        // The view with id tvOrderTipsClose submits the request here, and the dialog then shows
        // the failure title.
        tap(VipOrderTipsDialogFragment.class, R.id.tvOrderTipsClose);
        assertEquals("申请提交失败", text(VipOrderTipsDialogFragment.class, R.id.tvOrderTipsTitle));
    }

    @Test
    public void unicomOpenDialogsSendCodeAndClose() throws Exception {
        // No login is needed: the dialogs get the phone and access token from their arguments.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // shown as VipOrderValidatePhoneDialogFragment shows them to a unicom number
        Bundle args = new Bundle();
        args.putString("phone", "13012340006");
        args.putString("access_token", "token");
        DialogFragment crbt = new VipOrderOpenCrbtDialogFragment();
        crbt.setArguments(args);
        crbt.show(main.getFragmentManager(), VipOrderOpenCrbtDialogFragment.class.getName());
        AppHost.run(1000);
        tap(VipOrderOpenCrbtDialogFragment.class, R.id.tvOpenCrbtVerifyCode);
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        confirmThenClose(VipOrderOpenCrbtDialogFragment.class, R.id.tvOpenCrbtConfirm);

        DialogFragment vip = new VipOrderOpenVipDialogFragment();
        vip.setArguments(args);
        vip.show(main.getFragmentManager(), VipOrderOpenVipDialogFragment.class.getName());
        AppHost.run(1000);
        confirmThenClose(VipOrderOpenVipDialogFragment.class, R.id.tvOpenVipConfirm);
        // No tips dialog exists afterwards, since the order dialog was closed before its reply.
        assertNull(main.getFragmentManager().findFragmentByTag(VipOrderTipsDialogFragment.class.getName()));
    }

    /**
     * Logs the phone in, opens the main screen's me tab and taps its membership badge.
     */
    private void badge(String phone) throws Exception {
        // Logs in on a login page of its own, so no page of this test's starts are consumed.
        LoginTest.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(3).performClick();
        // Three seconds of clock let the membership status arrive before the badge is tapped.
        AppHost.run(3000);
        tapBadge();
    }

    private void tapBadge() throws Exception {
        main.findViewById(R.id.tv_vip_tip).performClick();
        AppHost.run(1000);
    }

    private View view(Class<?> dialog, int id) {
        // If no dialog is shown under that class name, the lookup returns null and this throws.
        return ((DialogFragment) main.getFragmentManager().findFragmentByTag(dialog.getName())).getDialog().findViewById(id);
    }

    private String text(Class<?> dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    /**
     * Taps a view of the dialog after the app's one-second repeat-tap guard, and lets replies land.
     */
    private void tap(Class<?> dialog, int id) throws Exception {
        Thread.sleep(1000);
        view(dialog, id).performClick();
        // Three seconds of clock let the tap's reply land and any follow-up dialog show.
        AppHost.run(3000);
    }

    /**
     * Taps the dialog's confirm and closes the dialog, as its outside and close icon do, before the
     * reply lands (the binding's tap guard would hold a real second tap until the main thread
     * runs); then lets the reply land.
     */
    private void confirmThenClose(Class<?> dialog, int confirm) throws Exception {
        Thread.sleep(1000);
        view(dialog, confirm).performClick();
        ((DialogFragment) main.getFragmentManager().findFragmentByTag(dialog.getName())).dismiss();
        // Runs the dismiss now, so the dialog is already gone when the clock lets the reply land.
        main.getFragmentManager().executePendingTransactions();
        AppHost.run(3000);
    }
}
