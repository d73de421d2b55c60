/*
 * Hosts the main screen: a bottom radio menu switches five fragments in one container, and each
 * fragment, once created, is hidden and shown rather than replaced. Setup also sends the push
 * registration ID to the server, sets that ID as the push alias through the handler with a
 * one-minute retry, fetches a chat token to connect the chat SDK, and supplies chat user info on
 * demand. currentFragment is the state that initData and switchFragment share, and it must point
 * at the visible fragment for hiding to work. Every request carries the login token from
 * StudentApplication, so a login user must exist before this screen starts.
 */
package com.talvolor.goodreadingstudent.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.PushBindRequest;
import com.talvolor.goodreadingstudent.api.request.ChatTokenRequest;
import com.talvolor.goodreadingstudent.api.request.UserInfoRequest;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ChatTokenEntity;
import com.talvolor.goodreadingstudent.fragment.HomeClassSuperCampFragment;
import com.talvolor.goodreadingstudent.fragment.HomeClassTaskFragment;
import com.talvolor.goodreadingstudent.fragment.HomePageFragment;
import com.talvolor.goodreadingstudent.fragment.ILoveReadingFragment;
import com.talvolor.goodreadingstudent.fragment.MasterTakeReadFragment;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.RongTokenManager;
import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

public class HomePageActivity extends BaseActivity {

    @BindView(R.id.rgMenu)
    RadioGroup rgMenu;

    @BindView(R.id.rbHomePage)
    RadioButton rbHomePage;
    @BindView(R.id.rbClassTask)
    RadioButton rbClassTask;
    @BindView(R.id.rbMasterTakeRead)
    RadioButton rbMasterTakeRead;
    @BindView(R.id.rbIloveReading)
    RadioButton rbIloveReading;
    @BindView(R.id.rbClassSuperCamp)
    RadioButton rbClassSuperCamp;

    /**
     * The fragment now visible in flContent; switchFragment hides it before it shows the next one.
     */
    Fragment currentFragment;

    /**
     * Code 0 only logs success, 6002 schedules another try, and any other code is logged with no
     * retry.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            switch (responseCode) {
                case 0:
                    Log.e("TAG", "Set tag and alias success");

                    break;

                case 6002:
                    Log.e("TAG", "Set tag and alias fail");
                    // Retry setting the alias after one minute
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    Log.e("TAG", "Set tag and alias fail");
            }

        }

    };

    /**
     * Built with no Looper argument, so it uses the looper of the thread that builds the activity,
     * normally the main thread; message 1001 carries the alias string in obj.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1001:
                    // The result comes back to tagAliasCallback, which may post this message
                    // again.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, tagAliasCallback);
                    break;
                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };


    /**
     * Sends no extras; the screen depends only on the login user held by StudentApplication.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, HomePageActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // An alias retry still waiting must not keep the closed page.
        handler.removeMessages(1001);
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Layout and binding happen here, not in initView, so the bound fields exist only after
        // these two lines.
        setContentView(R.layout.act_home_page);
        ButterKnife.bind(this);
        // Each branch sets fake-bold only on the chosen button, then shows that tab's fragment by
        // its tag.
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbHomePage:
                        setBoldText(rbHomePage, true);
                        setBoldText(rbClassTask, false);
                        setBoldText(rbMasterTakeRead, false);
                        setBoldText(rbIloveReading, false);
                        setBoldText(rbClassSuperCamp, false);

                        switchFragment(HomePageFragment.TAG, HomePageFragment.class);
                        break;
                    case R.id.rbClassTask:
                        setBoldText(rbHomePage, false);
                        setBoldText(rbClassTask, true);
                        setBoldText(rbMasterTakeRead, false);
                        setBoldText(rbIloveReading, false);
                        setBoldText(rbClassSuperCamp, false);

                        switchFragment(HomeClassTaskFragment.TAG, HomeClassTaskFragment.class);
                        break;
                    case R.id.rbMasterTakeRead:
                        setBoldText(rbHomePage, false);
                        setBoldText(rbClassTask, false);
                        setBoldText(rbMasterTakeRead, true);
                        setBoldText(rbIloveReading, false);
                        setBoldText(rbClassSuperCamp, false);

                        switchFragment(MasterTakeReadFragment.TAG, MasterTakeReadFragment.class);
                        break;
                    case R.id.rbIloveReading:
                        setBoldText(rbHomePage, false);
                        setBoldText(rbClassTask, false);
                        setBoldText(rbMasterTakeRead, false);
                        setBoldText(rbIloveReading, true);
                        setBoldText(rbClassSuperCamp, false);

                        switchFragment(ILoveReadingFragment.TAG, ILoveReadingFragment.class);
                        break;
                    case R.id.rbClassSuperCamp:
                        setBoldText(rbHomePage, false);
                        setBoldText(rbClassTask, false);
                        setBoldText(rbMasterTakeRead, false);
                        setBoldText(rbIloveReading, false);
                        setBoldText(rbClassSuperCamp, true);

                        switchFragment(HomeClassSuperCampFragment.TAG, HomeClassSuperCampFragment.class);
                        break;
                }
            }
        });

        // The home fragment is added under HomePageFragment.TAG, so a later switch back to that
        // tab finds it by tag and shows it instead of creating a second copy.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = new HomePageFragment();
        transaction.add(R.id.flContent, currentFragment, HomePageFragment.TAG);
        transaction.commitAllowingStateLoss();
        // The bold state is set by hand because this first add does not go through the
        // checked-change listener.
        setBoldText(rbHomePage, true);
        setBoldText(rbClassTask, false);
        setBoldText(rbMasterTakeRead, false);
        setBoldText(rbIloveReading, false);
        setBoldText(rbClassSuperCamp, false);

        bindPushId();
        setPushAlias();
        requestChatToken();
        // getUserInfo returns null, so RongIM gets nothing right away; the cache is filled only
        // when refreshUserInfo's response arrives.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The info is loaded asynchronously and written into the RongIM caches
                refreshUserInfo(userId);
                return null;
            }
        }, true);
    }

    private void bindPushId() {
        // A null listener means the server's reply to the bind request is not handled here.
        PushBindRequest pushBindRequest = new PushBindRequest(null, this);
        // The registration ID comes first, then the login token.
        pushBindRequest.setParams(JPushInterface.getRegistrationID(context), StudentApplication.getInstance().getLoginUser().getToken());

        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(pushBindRequest);
    }

    private void setPushAlias() {
        String registrationID = JPushInterface.getRegistrationID(context);
        // The message is not delayed, so the first alias attempt runs on a later pass of the
        // handler's looper.
        handler.sendMessage(handler.obtainMessage(1001, registrationID));
    }

    /**
     * On a non-null response it saves the entity as JSON under "chatData" in "config", then
     * connects with its chat token; a null response does nothing.
     */
    private HttpOnNextListener<ChatTokenEntity> chatTokenCallback = new HttpOnNextListener<ChatTokenEntity>() {

        @Override
        public void onNext(ChatTokenEntity chatData) {
            if (chatData != null) {
                PreferenceHelper.getInstance("config").putString("chatData", new Gson().toJson(chatData));
                RongTokenManager.connect(chatData.getChatToken());
            }
        }
    };

    private void requestChatToken() {
        ChatTokenRequest chatTokenRequest = new ChatTokenRequest(chatTokenCallback, this);
        chatTokenRequest.setToken(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(chatTokenRequest);
    }

    /**
     * Looks up one id on the server and writes the returned name and avatar into the user, group
     * and discussion caches under that same id, so whichever kind of conversation asked gets a
     * title.
     */
    private void refreshUserInfo(final String userId) {
        HttpOnNextListener<ChatTokenEntity> callback = new HttpOnNextListener<ChatTokenEntity>() {

            @Override
            public void onNext(ChatTokenEntity user) {
                if (user != null) {
                    UserInfo userInfo = new UserInfo(userId, user.getName(), Uri.parse(user.getAvatar()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);

                    Group group = new Group(userId, user.getName(), Uri.parse(user.getAvatar()));
                    RongIM.getInstance().refreshGroupInfoCache(group);

                    Discussion discussion = new Discussion(userId, user.getName());
                    RongIM.getInstance().refreshDiscussionCache(discussion);
                }
            }
        };

        UserInfoRequest infoRequest = new UserInfoRequest(callback, this);
        // The login token comes first, then the id being looked up.
        infoRequest.setParams(StudentApplication.getInstance().getLoginUser().getToken(), userId);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(infoRequest);
    }

    /**
     * Fake bold thickens the stroke of the current typeface rather than switching to a bold font.
     */
    private void setBoldText(TextView textView, boolean bold) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(bold);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Hides the current fragment, then shows the one found by tag or builds it through its public
     * no-arg constructor and adds it under that tag. Example: home to class task the first time
     * hides home and adds a new HomeClassTaskFragment; going back hides it and shows the existing
     * home fragment. Picking the tab already shown hides and shows the same fragment in one
     * transaction, so it stays visible.
     */
    private void switchFragment(String tag, Class<? extends Fragment> fragmentClass) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            try {
                // If reflection fails, currentFragment stays null and the transaction only hides
                // the old fragment, so the next switch has nothing to hide.
                currentFragment = fragmentClass.getConstructor().newInstance();
                transaction.add(R.id.flContent, currentFragment, tag);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        // Commits without throwing even after the state has been saved, but a change made then may
        // be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
