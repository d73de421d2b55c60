/*
 * Robolectric tests that drive the profile screen reached from the home page. Each test calls
 * center() to log in and open that screen. It then taps views, answers dialogs and started
 * activities, and checks toasts, visible texts, stored preferences and the intents the screen
 * launches. reopen() taps the avatar on the home activity kept in the home field, so it only works
 * after center() has run in the same test. The two avatar tests share cropAndUpload(), which plays
 * the crop screen's part by writing bytes to the output the app asked for.
 */
package com.talvolor.goodreadingstudent.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.HomePageActivity;
import com.talvolor.goodreadingstudent.activity.homepage.AboutUsActivity;
import com.talvolor.goodreadingstudent.activity.homepage.PersonalCenterActivity;
import com.talvolor.goodreadingstudent.activity.homepage.ResetGesturePwdActivity;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.activity.login.SetGesturePwdActivity;
import com.talvolor.goodreadingstudent.entity.ChatTokenEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 个人中心, opened from the home page's avatar, and 关于我们 opened from it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /**
     * Kept from center() so reopen() can tap the avatar again, and so the log-out test can check
     * that the home page is finishing too.
     */
    private HomePageActivity home;

    /** Logs 李明明 in, taps the avatar on the home page, and waits for the profile. */
    private PersonalCenterActivity center() {
        AppDriver.server();
        home = (HomePageActivity) AppDriver.follow(AppDriver.login("13800000001", "123456"));
        // Waiting for the student's name on the home page means the login data has been applied
        // before the avatar is tapped.
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("李明明"));
        return reopen();
    }

    private PersonalCenterActivity reopen() {
        home.findViewById(R.id.ivHomePageHead).performClick();
        // The cast fails if the avatar tap started any screen other than PersonalCenterActivity.
        PersonalCenterActivity center = (PersonalCenterActivity) AppDriver.followNext();
        // The code text is the value checked, so a returned screen already shows its profile;
        // codeIsCopied and the other tests read from it straight away.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(center).contains("LMM3Q8ZK")));
        return center;
    }

    /**
     * Clicks a view inside a dialog and then lets queued work run, so the toast or intent the
     * click causes is visible to the next assertion.
     */
    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Answers the screen (a class or an action) the app started for a result, as it would. */
    private static void answer(Activity activity, String screen, Intent result) {
        Intent started = AppDriver.nextStarted();
        // Accepts a match on either the action (the camera capture) or the component class name
        // (the photo picker), because the two pickers are started in different ways.
        assertTrue(screen.equals(started.getAction())
                || started.getComponent() != null && screen.equals(started.getComponent().getClassName()));
        // Delivers RESULT_OK with the given data to the activity's result handler, playing the
        // part of the real picker.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        AppDriver.idle();
    }

    /** The crop screen writes the square picture where it was asked; the app then uploads it. */
    private static void cropAndUpload(PersonalCenterActivity center) throws Exception {
        Intent crop = AppDriver.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request must be the very next intent and must ask for a 180-pixel output width;
        // a missing crop step or another size fails here.
        assertEquals(180, crop.getIntExtra("outputX", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Creates the file at the path of the output Uri the app put in the crop intent, so it
        // exists when the result arrives.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The result carries no data; the success toast that follows shows the app went on to the
        // upload without it.
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals("修改头像成功！", AppDriver.toast());
    }

    /**
     * StoragePaths.PHOTO_DIR is fixed once per JVM, so in a later test it may lie outside this
     * test's FileProvider roots; the camera then gets a file Uri, which Android (targetSdk 28)
     * has MediaStore scan into a content Uri. Robolectric has no MediaStore: this one answers.
     */
    public static class Media extends ContentProvider {
        /**
         * Ignores the method, path and extras, and every call returns a bundle holding the same
         * content Uri under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * onCreate returns true so the provider counts as started; the other operations return
         * null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void profileShowsTheStudent() {
        PersonalCenterActivity center = center();
        // The three numbers are looked up as strings anywhere among the screen texts, so neither
        // their order nor the field each one sits in is checked.
        assertTrue(AppDriver.texts(center).containsAll(Arrays.asList("个人中心", "李明明",
                "杭州市阳光实验小学 三年级2班", "36", "5", "12", "设置图形密码")));
        EditText library = center.findViewById(R.id.etLibrary);
        assertEquals("明明的小书屋", library.getText().toString());
        // The library name starts read-only; renamedLibraryIsShownOnTheNextLoad relies on the edit
        // icon switching this.
        assertFalse(library.isFocusable());
    }

    @Test
    public void switchingClassReloadsAndRenewsTheChatToken() {
        PersonalCenterActivity center = center();
        AppDriver.click(center, R.id.tvSwitchClass);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("当前：杭州市阳光实验小学 三年级2班", ((TextView) picker.findViewById(R.id.tvClassPickerCurrent)).getText().toString());
        ((NumberPicker) picker.findViewById(R.id.npClassPickerGrade)).setValue(2);
        ((NumberPicker) picker.findViewById(R.id.npClassPickerClass)).setValue(1);
        press(picker, R.id.btnClassPickerOk);
        assertEquals("更换班级成功！", AppDriver.toast());
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(center).contains("杭州市阳光实验小学 二年级1班")));
        // The stored chat data changes after the class switch; polling for the new group before
        // parsing avoids reading the old entry.
        assertTrue(AppDriver.waitUntil(() -> PreferenceHelper.getInstance("config").getString("chatData").contains("group-c2")));
        ChatTokenEntity chat = new Gson().fromJson(PreferenceHelper.getInstance("config").getString("chatData"), ChatTokenEntity.class);
        assertEquals("二年级1班", chat.getClassName());
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        // Granting camera and storage permissions up front lets the avatar tap go straight on
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Media under the MediaStore authority, so calls to that authority reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        PersonalCenterActivity center = center();
        AppDriver.click(center, R.id.ivAvatar);
        press(ShadowDialog.getLatestDialog(), R.id.btnAvatarPickCamera);
        // Answered with no data; the next started intent must then be the crop request.
        answer(center, MediaStore.ACTION_IMAGE_CAPTURE, null);
        cropAndUpload(center);
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalCenterActivity center = center();
        AppDriver.click(center, R.id.ivAvatar);
        press(ShadowDialog.getLatestDialog(), R.id.btnAvatarPickAlbum);
        // The test never creates this file; only its path is handed back as the picked photo.
        File photo = new File(center.getCacheDir(), "photopicker/p1.jpg");
        // The picker's result lists the selected paths under SELECTED_PHOTOS, here a single one.
        answer(center, PhotoPickerActivity.class.getName(), new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        cropAndUpload(center);
    }

    @Test
    public void renamedLibraryIsShownOnTheNextLoad() {
        PersonalCenterActivity center = center();
        // The same icon first unlocks the field and, on the second tap, saves the typed name and
        // locks the field again.
        AppDriver.click(center, R.id.ivLibrary);
        assertTrue(center.findViewById(R.id.etLibrary).isFocusable());
        AppDriver.type(center, R.id.etLibrary, "明明的新书屋");
        AppDriver.click(center, R.id.ivLibrary);
        assertEquals("修改图书馆名称成功！", AppDriver.toast());
        assertFalse(center.findViewById(R.id.etLibrary).isFocusable());
        // Finishing and reopening from the home page loads the profile again, so the new name must
        // come from saved data and not from the text still in the field.
        center.finish();
        assertEquals("明明的新书屋", ((EditText) reopen().findViewById(R.id.etLibrary)).getText().toString());
    }

    @Test
    public void codeIsCopied() {
        PersonalCenterActivity center = center();
        AppDriver.click(center, R.id.tvCode);
        assertEquals("阅赞码已复制", AppDriver.toast());
        ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LMM3Q8ZK", clipboard.getText().toString());
    }

    @Test
    public void gestureIsSetWhenNoneIsStoredAndChangedWhenOneIs() {
        PersonalCenterActivity center = center();
        // With no pattern stored for member m1, the tap starts the set-pattern screen with type 1;
        // getIntExtra defaults to 0, so a missing type fails.
        AppDriver.click(center, R.id.tvGesture);
        Intent set = AppDriver.nextStarted();
        assertEquals(SetGesturePwdActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("m1", set.getStringExtra("memberId"));
        assertEquals(1, set.getIntExtra("type", 0));
        // Stores a pattern under the member id key of the config preferences, then reopens the
        // screen so the label is built again from that state.
        PreferenceHelper.getInstance("config").putString("m1", "1235");
        center = reopen();
        assertTrue(AppDriver.texts(center).contains("更改图形密码"));
        AppDriver.click(center, R.id.tvGesture);
        assertEquals(ResetGesturePwdActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsThePhoneAndVersionAndGoesBack() {
        AppDriver.click(center(), R.id.tvAbout);
        AboutUsActivity about = (AboutUsActivity) AppDriver.followNext();
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // Only the prefix is checked, so the phone number itself may change.
        assertTrue(((TextView) about.findViewById(R.id.tvPhoneNumber)).getText().toString().startsWith("客服电话："));
        AppDriver.click(about, R.id.ivBack);
        assertTrue(about.isFinishing());
    }

    @Test
    public void logOutClearsTheTokenAndOpensLogin() {
        PersonalCenterActivity center = center();
        AppDriver.click(center, R.id.tvLogOut);
        press(ShadowDialog.getLatestDialog(), R.id.btnConfirmDialogOk);
        // After confirming, the saved user keeps the member id but has no token, and both the
        // profile and the home page must be finishing.
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        StudentLoginEntity saved = new Gson().fromJson(PreferenceHelper.getInstance("config").getString("user"), StudentLoginEntity.class);
        assertNull(saved.getToken());
        assertEquals("m1", saved.getMemberId());
        assertTrue(center.isFinishing() && home.isFinishing());
    }
}
