/*
 * Walks registration, student completion, child choice and password reset through their screens
 * against the local backend. register and forgot fill the SMS code step and return whatever screen
 * opens next, and each test casts it to the screen it expects. Activation code YZ8K2M4Q leads to
 * CompleteInfoActivity. C3B2X7KP, or no code for 13900000002, leads to IndiviCompleteInfoActivity,
 * and a phone that already has children leads to ChooseFromChildrenActivity. pickAvatar and pick
 * answer the avatar and picker dialogs. completeReserved chains them into a completed reserved
 * student, which later tests reuse to put extra children on a phone.
 */
package com.talvolor.goodreadingstudent.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.activity.login.ChooseFromChildrenActivity;
import com.talvolor.goodreadingstudent.activity.login.CompleteInfoActivity;
import com.talvolor.goodreadingstudent.activity.login.IndiviCompleteInfoActivity;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.activity.login.RegisterActivity;
import com.talvolor.goodreadingstudent.activity.login.ResetLoginPwdActivity;
import com.talvolor.goodreadingstudent.activity.login.SetGesturePwdActivity;
import com.talvolor.goodreadingstudent.activity.login.SetLoginPwdActivity;
import com.talvolor.goodreadingstudent.entity.MemberVerifySmsCodeEntity.ReserveStudentBean;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.constant.StoragePaths;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 to 8 and 11: register (SMS code and activation code), complete a reserved student,
 * register a new student, choose a child, set the login password, forgot password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    // ------------------------------------------------------------------------------- helpers

    /** Types the phone, taps send, waits for the countdown and types the code the stand-in sent. */
    private static void smsCode(Activity screen, int phoneId, int sendId, int codeId, String phone) {
        AppDriver.type(screen, phoneId, phone);
        AppDriver.click(screen, sendId);
        // A disabled send button shows the countdown has started, so the code has been issued
        // before it is read back and typed.
        assertTrue(AppDriver.waitUntil(() -> !screen.findViewById(sendId).isEnabled()));
        AppDriver.type(screen, codeId, BackendServer.start().smsCode(phone));
    }

    /** The register screen: SMS code, activation code, next; returns the screen that opens. */
    private static Activity register(String phone, String activeCode) {
        RegisterActivity screen = AppDriver.launch(RegisterActivity.class);
        smsCode(screen, R.id.etRegisterPhone, R.id.tvRegisterClickToSend, R.id.etMsgCode, phone);
        AppDriver.type(screen, R.id.etRegisterActiveCode, activeCode);
        AppDriver.click(screen, R.id.ivRegisterNextStep);
        return AppDriver.followNext();
    }

    /** From the login screen's "forgot password": SMS code, next; returns the screen that opens. */
    private static Activity forgot(String phone) {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        AppDriver.click(login, R.id.tvForgetLoginPwd);
        Activity screen = AppDriver.followNext();
        smsCode(screen, R.id.etForgetPwdPhone, R.id.tvForgetPwdClickToSend, R.id.etForgetPwdMsg, phone);
        AppDriver.click(screen, R.id.ivForgetPwdNextStep);
        return AppDriver.followNext();
    }

    private static void writePhoto(OutputStream out) throws IOException {
        // try-with-resources closes the stream the caller opened. A 16 by 16 bitmap at JPEG
        // quality 90 makes a small, valid image file.
        try (OutputStream o = out) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Avatar from the camera or the album, then the crop screen; each answered as those apps do. */
    private static void pickAvatar(Activity screen, int sourceButton) throws IOException {
        // The camera and storage permissions are granted first, so the app's permission checks
        // pass before the avatar dialog's choice is tapped.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(screen, R.id.ivAvatar);
        ShadowDialog.getLatestDialog().findViewById(sourceButton).performClick();
        Intent source = AppDriver.nextStarted();
        Intent answer = null;
        // For the album, the answer carries the written file's path in the SELECTED_PHOTOS list.
        // The camera gets a null answer, since its image is already on disk.
        if (sourceButton == R.id.btnAvatarPickAlbum) {
            File photo = new File(screen.getCacheDir(), "album.jpg");
            writePhoto(new FileOutputStream(photo));
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.getPath());
            answer = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
        } else {
            // the camera writes to the app's FileProvider Uri, a file of the app's photo folder
            Uri shot = source.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            writePhoto(new FileOutputStream(new File(StoragePaths.PHOTO_DIR, shot.getLastPathSegment())));
        }
        shadowOf(screen).receiveResult(source, Activity.RESULT_OK, answer);
        // Either source must lead to a crop intent. The cropped image is written to the path of
        // that intent's output Uri before its OK result is delivered.
        Intent crop = AppDriver.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePhoto(new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        AppDriver.idle();
    }

    /** Taps the picker's 确定 (a time or options picker dialog that the tap on that view opened). */
    private static void pick(Activity screen, int viewId) {
        AppDriver.click(screen, viewId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent started(Class<?> screen) {
        Intent next = AppDriver.nextStarted();
        // The failure message carries the latest toast, so a step that started nothing shows why.
        assertNotNull("nothing started; toast: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Registers the reserved student under this phone and completes it (birthday, album avatar). */
    private static Intent completeReserved(String phone) throws IOException {
        // YZ8K2M4Q is the activation code of the reserved student 赵小萌, so the next step opens
        // CompleteInfoActivity.
        CompleteInfoActivity info = (CompleteInfoActivity) register(phone, "YZ8K2M4Q");
        pick(info, R.id.llYourBirthday);
        // The birthday picker accepted untouched gives today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(info, R.id.tvBirthDay));
        pickAvatar(info, R.id.btnAvatarPickAlbum);
        // Activating with a birthday and an avatar must move on to setting the login password.
        AppDriver.click(info, R.id.ivCompleteInFoActivate);
        return started(SetLoginPwdActivity.class);
    }

    // ----------------------------------------------------------------------------------- jobs

    @Test
    public void signUpWithReservedCodeOpensCompleteInfo() {
        AppDriver.server();
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        AppDriver.click(login, R.id.tvUserSignUp);
        RegisterActivity screen = (RegisterActivity) AppDriver.followNext();
        smsCode(screen, R.id.etRegisterPhone, R.id.tvRegisterClickToSend, R.id.etMsgCode, "13900000001");
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        // While counting down, the send button's text ends with 秒后重新获取.
        assertTrue(text(screen, R.id.tvRegisterClickToSend).endsWith("秒后重新获取"));
        AppDriver.type(screen, R.id.etRegisterActiveCode, "YZ8K2M4Q");
        AppDriver.click(screen, R.id.ivRegisterNextStep);
        Intent next = started(CompleteInfoActivity.class);
        // The reserved student found by the code travels as a Serializable extra, and the code
        // itself is saved in config under activeCode.
        ReserveStudentBean reserved = (ReserveStudentBean) next.getSerializableExtra("reserveStudent");
        assertEquals("赵小萌", reserved.getName());
        assertEquals("YZ8K2M4Q", PreferenceHelper.getInstance("config").getString("activeCode"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AppDriver.server();
        RegisterActivity screen = AppDriver.launch(RegisterActivity.class);
        smsCode(screen, R.id.etRegisterPhone, R.id.tvRegisterClickToSend, R.id.etMsgCode, "13900000001");
        // Whatever code arrived, a different six-digit one is typed: 111111 if the real one is
        // 000000, otherwise 000000.
        AppDriver.type(screen, R.id.etMsgCode, "000000".equals(text(screen, R.id.etMsgCode)) ? "111111" : "000000");
        AppDriver.click(screen, R.id.ivRegisterNextStep);
        assertTrue(AppDriver.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(screen.getApplication()).getNextStartedActivity());
    }

    @Test
    public void reservedStudentCompletesInfoThenSetsPassword() throws IOException {
        AppDriver.server();
        Intent next = completeReserved("13900000001");
        assertNotNull(next.getStringExtra("memberId"));
    }

    @Test
    public void newStudentRegistersWithClassFoundByCode() throws IOException {
        AppDriver.server();
        // With class code C3B2X7KP the screen fills school, city, grade and class from the
        // backend, so the school name is waited for before the rest are read.
        IndiviCompleteInfoActivity info = (IndiviCompleteInfoActivity) register("13900000002", "C3B2X7KP");
        assertEquals("13900000002", info.getIntent().getStringExtra("phoneNumber"));
        assertTrue(AppDriver.waitUntil(() -> "杭州市阳光实验小学".equals(text(info, R.id.etSchoolName))));
        assertEquals("浙江省杭州市", text(info, R.id.tvCity));
        assertEquals("3", text(info, R.id.etGrade));
        assertEquals("2", text(info, R.id.etClassName));
        AppDriver.type(info, R.id.etName, "林小可");
        AppDriver.click(info, R.id.rbSexWoman);
        pick(info, R.id.tvCity);
        // Accepting the city picker untouched replaces the filled city with 北京市东城区.
        assertEquals("北京市东城区", text(info, R.id.tvCity));
        pick(info, R.id.tvBirthday);
        pickAvatar(info, R.id.btnAvatarPickCamera);
        AppDriver.click(info, R.id.ivTravelerCompleteInfoCommit);
        assertNotNull(started(SetLoginPwdActivity.class).getStringExtra("memberId"));
    }

    @Test
    public void newStudentWithoutNameIsRefused() throws IOException {
        AppDriver.server();
        // With no activation code, everything except the name is filled in, so the refusal must
        // come from the missing name and start nothing.
        IndiviCompleteInfoActivity info = (IndiviCompleteInfoActivity) register("13900000002", "");
        pickAvatar(info, R.id.btnAvatarPickCamera);
        pick(info, R.id.tvCity);
        pick(info, R.id.tvBirthday);
        AppDriver.type(info, R.id.etSchoolName, "杭州市阳光实验小学");
        AppDriver.type(info, R.id.etGrade, "3");
        AppDriver.type(info, R.id.etClassName, "2");
        AppDriver.click(info, R.id.ivTravelerCompleteInfoCommit);
        assertEquals("请完善信息!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(info.getApplication()).getNextStartedActivity());
    }

    @Test
    public void setUpChildGoesToLoginScreen() {
        AppDriver.server();
        ChooseFromChildrenActivity choose = (ChooseFromChildrenActivity) register("13800000002", "");
        // Type 0 marks the chooser as opened from registration; forgot password opens it with type
        // 1.
        assertEquals(0, choose.getIntent().getIntExtra("type", -1));
        assertEquals("我是王小雨,直接登录", text(choose, R.id.tvOldUserNickname));
        // Without a tap on the new-user row, the listed child 王小雨 is chosen. That child is already
        // set up, so the login screen opens and the chooser finishes.
        AppDriver.click(choose, R.id.ivChooseFromChildrenEnterInto);
        started(LoginActivity.class);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void childNotYetSetUpSetsPassword() throws IOException {
        AppDriver.server();
        // The reserved student is completed but given no password. Registering the same phone
        // again lists it as a child, and entering leads to setting that same member's password.
        String memberId = completeReserved("13900000003").getStringExtra("memberId");
        ChooseFromChildrenActivity choose = (ChooseFromChildrenActivity) register("13900000003", "");
        assertEquals("我是赵小萌,直接登录", text(choose, R.id.tvOldUserNickname));
        AppDriver.click(choose, R.id.ivChooseFromChildrenEnterInto);
        assertEquals(memberId, started(SetLoginPwdActivity.class).getStringExtra("memberId"));
    }

    @Test
    public void newChildRowOpensIndiviCompleteInfo() {
        AppDriver.server();
        ChooseFromChildrenActivity choose = (ChooseFromChildrenActivity) register("13800000002", "");
        // Tapping the new-user row before entering switches the choice to a new child, so the
        // phone number is carried on to IndiviCompleteInfoActivity.
        AppDriver.click(choose, R.id.rlNewUserLayout);
        AppDriver.click(choose, R.id.ivChooseFromChildrenEnterInto);
        assertEquals("13800000002", started(IndiviCompleteInfoActivity.class).getStringExtra("phoneNumber"));
    }

    @Test
    public void passwordSetAfterRegisteringLogsIn() throws IOException {
        AppDriver.server();
        // follow opens the SetLoginPwdActivity named by the intent that completeReserved returned.
        SetLoginPwdActivity screen = (SetLoginPwdActivity) AppDriver.follow(completeReserved("13900000005"));
        AppDriver.type(screen, R.id.etSetLoginPwd, "abc123");
        AppDriver.type(screen, R.id.etSetLoginPwdAgain, "abc123");
        AppDriver.click(screen, R.id.ivSetLoginPwdNextStep);
        // Setting the password also logs in. The saved user must match the member sent on to the
        // gesture screen with type 0.
        Intent gesture = started(SetGesturePwdActivity.class);
        assertEquals(0, gesture.getIntExtra("type", -1));
        StudentLoginEntity user = new Gson().fromJson(PreferenceHelper.getInstance("config").getString("user"),
                StudentLoginEntity.class);
        assertEquals(gesture.getStringExtra("memberId"), user.getMemberId());
        assertEquals("赵小萌", user.getName());
        // A fresh login with the new password confirms it was stored.
        AppDriver.login("13900000005", "abc123");
    }

    @Test
    public void forgotPasswordOfOnlyChildResetsIt() {
        AppDriver.server();
        // A phone with one child skips the chooser and opens the reset screen for that member, m1.
        ResetLoginPwdActivity reset = (ResetLoginPwdActivity) forgot("13800000001");
        assertEquals("m1", reset.getIntent().getStringExtra("memberId"));
        AppDriver.type(reset, R.id.etSetNewPwd, "654321");
        AppDriver.type(reset, R.id.etSetNewPwdAgain, "654321");
        AppDriver.click(reset, R.id.ivResetPwdNextStep);
        started(LoginActivity.class);
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        AppDriver.login("13800000001", "654321");
    }

    @Test
    public void forgotPasswordWithTwoChildrenResetsTheChosenOne() {
        AppDriver.server();
        ChooseFromChildrenActivity choose = (ChooseFromChildrenActivity) forgot("13800000002");
        assertEquals(1, choose.getIntent().getIntExtra("type", -1));
        // With two children, the old-user row shows the first and the new-user row the second.
        // Picking the second resets 王小雪, as the later login's user name confirms.
        assertEquals("我是王小雨,我要重置密码", text(choose, R.id.tvOldUserNickname));
        assertEquals("我是王小雪,我要重置密码", text(choose, R.id.tvNewUserName));
        AppDriver.click(choose, R.id.rlNewUserLayout);
        AppDriver.click(choose, R.id.ivChooseFromChildrenEnterInto);
        Activity reset = AppDriver.follow(started(ResetLoginPwdActivity.class));
        AppDriver.type(reset, R.id.etSetNewPwd, "778899");
        AppDriver.type(reset, R.id.etSetNewPwdAgain, "778899");
        AppDriver.click(reset, R.id.ivResetPwdNextStep);
        started(LoginActivity.class);
        AppDriver.login("13800000002", "778899");
        assertEquals("王小雪", StudentApplication.getInstance().getLoginUser().getName());
    }

    @Test
    public void withThreeChildrenTheShownChildIsReset() throws IOException {
        AppDriver.server();
        // Completing another reserved student on 13800000002 gives that phone three children.
        completeReserved("13800000002"); // a third child on that phone
        ChooseFromChildrenActivity choose = (ChooseFromChildrenActivity) forgot("13800000002");
        List<?> children = (List<?>) choose.getIntent().getSerializableExtra("existStudents");
        assertEquals(3, children.size());
        // The chooser still shows 王小雪 in its second row, and picking it must reset member m3.
        assertEquals("我是王小雪,我要重置密码", text(choose, R.id.tvNewUserName));
        AppDriver.click(choose, R.id.rlNewUserLayout);
        AppDriver.click(choose, R.id.ivChooseFromChildrenEnterInto);
        assertEquals("m3", started(ResetLoginPwdActivity.class).getStringExtra("memberId"));
    }
}
