/*
 * Drives the profile tab: the user's name, avatar and two counts, plus buttons that lead to the
 * login, collection, comment, message, feedback and about screens. onResume shows the cached
 * counts and reads the login flag from PrefUtils. When needRefresh is set or the user is logged
 * in, it redraws the login texts, reloads the avatar and asks the server for the collection and
 * comment lists. onSuccess then writes each list's size back to PrefUtils and to the screen. The
 * avatar is kept in MyApplication: the picker callback stores a cropped bitmap there, loadAvatar
 * reads it back as bytes, and logout clears it.
 */
package com.bravavel.hxg.twentysix.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linchaolong.android.imagepicker.ImagePicker;
import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.net.ApiParams;
import com.bravavel.hxg.twentysix.net.HttpManager;
import com.bravavel.hxg.twentysix.net.ResponseEvent;
import com.bravavel.hxg.twentysix.activity.AboutActivity;
import com.bravavel.hxg.twentysix.activity.FeedBackActivity;
import com.bravavel.hxg.twentysix.activity.LoginActivity;
import com.bravavel.hxg.twentysix.activity.MessageActivity;
import com.bravavel.hxg.twentysix.activity.MyCollection;
import com.bravavel.hxg.twentysix.activity.MyComments;
import com.bravavel.hxg.twentysix.callback.DataCallback;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.base.BaseFragment;
import com.bravavel.hxg.twentysix.base.MyApplication;
import com.bravavel.hxg.twentysix.utils.ImageUtils;
import com.bravavel.hxg.twentysix.utils.LogUtils;
import com.bravavel.hxg.twentysix.utils.LoginUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils;
import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;
import com.bravavel.hxg.twentysix.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class ProfileFragment extends BaseFragment implements View.OnClickListener, DataCallback {

    /**
     * Set in createView to the host activity and used as the context for both HTTP requests. It is
     * null until createView has run.
     */
    private Context context;
    /**
     * Starts true so the first onResume() call draws the login view. It is set to true before
     * every jump to LoginActivity so the view is redrawn on return, and onResume() clears it after
     * each pass.
     */
    boolean needRefresh = true;
    /**
     * Copy of the LOGINSTATE pref, refreshed only in onResume. onClick's name, avatar and logout
     * branches test this copy, while the collection, comment and message branches ask LoginUtils
     * instead.
     */
    String loginState;
    @Bind(R.id.me_name)
    TextView me_name;
    @Bind(R.id.me_touxiang)
    CircleImageView me_touxiang;
    @Bind(R.id.me_login)
    TextView me_login;
    @Bind(R.id.me_adv)
    TextView me_adv;
    @Bind(R.id.me_sc_num)
    TextView me_sc_num;
    @Bind(R.id.me_fb_num)
    TextView me_fb_num;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_me, null);
        // Must run before onResume touches the name and count views, which stay null until they
        // are bound here.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        return rootView;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts come from the prefs cache first, with 0 when nothing is stored, so the screen
        // shows numbers before the network answers.
        int scNum = PrefUtils.getInstance().getInt(PrefKey.SCNUM, 0);
        int fbNum = PrefUtils.getInstance().getInt(PrefKey.FBNUM, 0);
        me_fb_num.setText("" + fbNum);
        me_sc_num.setText("" + scNum);
        loginState = PrefUtils.getInstance().getString(PrefKey.LOGINSTATE, "");
        // A logged-in user is redrawn on every resume, but a logged-out one only on the first
        // resume or after a jump to LoginActivity. Example: a logged-out user with needRefresh
        // already false who comes back from AboutActivity skips the redraw and both requests.
        if (needRefresh || "true".equals(loginState)) {
            updateLoginView();
            loadAvatar();
        }
        // Cleared after every pass, whichever branch ran, so the next plain resume of a logged-out
        // user only shows the cached counts.
        needRefresh = false;
    }

    /**
     * Both branches end by requesting the two lists, so the counts are fetched again in either
     * login state. The answers reach onSuccess through the request codes below.
     */
    private void updateLoginView() {
        if ("true".equals(loginState)) {
            me_name.setText(PrefUtils.getInstance().getString(PrefKey.USERNAME, ""));
            me_login.setVisibility(View.INVISIBLE);
            me_adv.setText("欢迎登陆");
        } else {
            me_name.setText("立即登陆");
            me_adv.setText("登陆享受更多功能");
            me_login.setVisibility(View.INVISIBLE);
        }
        // loadType 0 is the only value that onSuccess accepts for these two request codes.
        loadCollectionCount(0);
        loadCommentCount(0);
    }

    private void loadCollectionCount(int loadType) {
        // Only page 1 is requested, so the count shown is the size of that page's list. Request
        // code 10059 must match the branch in onSuccess.
        Map<String, String> map = ApiParams.buildListParams("App.Comment_CollectCURD.Get_list", ApiConfig.appKey, 1);
        HttpManager.getInstance().request(context, map, this, 10059, 1, loadType);
    }

    private void loadCommentCount(int loadType) {
        // Request code 10052 is checked in onSuccess. RankingFragment uses the same code for
        // its own list.
        Map<String, String> map = ApiParams.buildListParams("App.Comment_CURD.User_list", ApiConfig.appKey, 1);
        HttpManager.getInstance().request(context, map, this, 10052, 1, loadType);
    }

    @OnClick({R.id.me_name, R.id.me_loginout, R.id.me_message, R.id.me_sc, R.id.me_feedback, R.id.me_fb, R.id.me_touxiang, R.id.me_check, R.id.me_qchc, R.id.me_fenxiang, R.id.me_login})
    @Override
    public void onClick(View v) {
        // Each branch that sends a logged-out user to LoginActivity sets needRefresh first, so
        // onResume redraws the login view on return. me_login always opens the login screen,
        // whatever the state.
        switch (v.getId()) {
            case R.id.me_name:
                if (!"true".equals(loginState)) {
                    needRefresh = true;
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.me_login:
                needRefresh = true;
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.me_sc:
                if (LoginUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MyCollection.class));
                } else {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.me_fb:
                if (LoginUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MyComments.class));
                } else {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.me_message:
                if (LoginUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                } else {
                    needRefresh = true;
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.me_feedback:
                // The extra "type" is "1" here and "2" on RankingFragment's gclt_fb button, so the
                // two entry points into FeedBackActivity differ by this extra.
                startActivity(new Intent(getActivity(), FeedBackActivity.class).putExtra("type", "1"));
                break;
            case R.id.me_check:
                // Shows the loading dialog. messageHandler dismisses it 2000 ms later and picks
                // the toast by the message's what, 1 here and 2 for the branch below.
                showLoading(getActivity());
                messageHandler.sendEmptyMessageDelayed(1, 2000);
                break;
            case R.id.me_qchc:
                showLoading(getActivity());
                messageHandler.sendEmptyMessageDelayed(2, 2000);
                break;
            case R.id.me_fenxiang:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.me_touxiang://头像
                if ("true".equals(loginState)) {
                    showAvatarDialog();
                } else {
                    needRefresh = true;
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            case R.id.me_loginout:
                // The field decides here, not LoginUtils. It keeps its value until onResume() reads
                // prefs again, which setting needRefresh forces.
                if ("true".equals(loginState)) {
                    needRefresh = true;
                    // Resetting the avatar first also clears MyApplication's copy, so loadAvatar
                    // after a new login finds no bytes until a new picture is picked.
                    setCircleAvatar();
                    // Writing "false" here makes the next onResume, which needRefresh forces to
                    // redraw, read a logged-out state.
                    PrefUtils.getInstance().putString(PrefKey.LOGINSTATE, "false");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // The views get the same texts as the logged-out branch of updateLoginView.
                    // The cached counts are removed so that onResume falls back to 0.
                    me_name.setText("立即登陆");
                    me_adv.setText("登陆享受更多功能");
                    me_login.setVisibility(View.INVISIBLE);
                    PrefUtils.getInstance().remove(PrefKey.USERTOKEN);
                    PrefUtils.getInstance().remove(PrefKey.USERID);
                    PrefUtils.getInstance().remove(PrefKey.SCNUM);
                    PrefUtils.getInstance().remove(PrefKey.FBNUM);
                    me_sc_num.setText("0");
                    me_fb_num.setText("0");
                } else {
                    ToastUtils.showMessage("请先登录");
                }
                break;
        }
    }

    /**
     * The same instance starts each pick and receives the forwarded activity and permission
     * results below.
     */
    private ImagePicker imagePicker = new ImagePicker();

    private void showAvatarDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("设置头像")
                .setItems(new String[]{"从相册中选取图片", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // One callback serves both gallery and camera, and only onCropImage acts. It
                        // stores the bitmap in MyApplication, where loadAvatar later reads it back
                        // as bytes.
                        ImagePicker.Callback callback = new ImagePicker.Callback() {
                            @Override
                            public void onPickImage(Uri uri) {
                            }

                            @Override
                            public void onCropImage(Uri uri) {
                                // The uri is turned into a bitmap through its string form. The
                                // bitmap is shown at once and is also stored, so the next onResume
                                // draws it again.
                                LogUtils.d("------url--", uri.toString());
                                Bitmap bitmap = ImageUtils.getBitmap(uri.toString());
                                me_touxiang.setImageBitmap(bitmap);
                                saveAvatar(bitmap);
                            }
                        };
                        // which is the index of the tapped item: 0 for the first entry and
                        // anything else for the second.
                        if (which == 0) {
                            // select image from gallery
                            imagePicker.startGallery(ProfileFragment.this, callback);
                        } else {
                            // capture image
                            imagePicker.startCamera(ProfileFragment.this, callback);
                        }
                    }
                }).show()
                .getWindow().setGravity(Gravity.CENTER);
    }

    private void loadAvatar() {
        // Null means no avatar has been stored or it was cleared at logout. In that case the
        // default resource is set as the view's background.
        byte[] avatar = MyApplication.getInstance().getAvatar();
        if (avatar != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
            me_touxiang.setImageBitmap(bitmap);
        } else {
            me_touxiang.setBackgroundResource(R.mipmap.touxiang);
        }
    }

    private void saveAvatar(Bitmap bitmap) {
        MyApplication.getInstance().setAvatar(bitmap);
    }

    /**
     * Crops the default avatar to its centred square and rounds it into a circle. Example: a 200
     * by 100 bitmap takes the first branch with x = 100 - 50 = 50, giving the 100 by 100 square
     * from x 50 to 150. A radius of 100 / 2 = 50 then makes it a full circle.
     */
    public void setCircleAvatar() {
        MyApplication.getInstance().clearAvatar();
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.touxiang);
        Bitmap output;
        // A bitmap with equal sides takes this branch with an offset of 0, which keeps the whole
        // bitmap.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2, 0, bitmap.getHeight(), bitmap.getHeight());
        } else {
            output = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2, bitmap.getWidth(), bitmap.getWidth());
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), output);
        drawable.setCornerRadius(output.getWidth() / 2);
        drawable.setAntiAlias(true);
        me_touxiang.setImageDrawable(drawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that imagePicker can handle the result of the gallery, camera or crop
        // screen it opened.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that imagePicker can go on after a permission it asked for is granted or
        // denied.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Created together with the fragment, so it handles messages on the thread that built it. Both
     * delayed clicks share it, and a message whose what is neither 1 nor 2 only dismisses the
     * dialog.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            if (msg.what == 1) {
                ToastUtils.show(getActivity(), "已是最新版本！");
            } else if (msg.what == 2) {
                ToastUtils.show(getActivity(), "已清除缓存！");
            }
        }
    };

    @Override
    public void onSuccess(ResponseEvent event) {
        if (event.requestCode == 10059) {
            // Only loadType 0 results update the count. A failure leaves the cached value on
            // screen because onFailure does nothing.
            if (event.data != null && event.loadType == 0) {
                List collections = (List) event.data;
                PrefUtils.getInstance().putInt(PrefKey.SCNUM, collections.size());
                me_sc_num.setText("" + collections.size());
            }
        } else if (event.requestCode == 10052) {
            // The comment list follows the same rule as the collection list above: its size goes
            // to FBNUM in prefs and to the text. Example: a first page of 7 comments writes 7 to
            // both.
            if (event.data != null && event.loadType == 0) {
                List comments = (List) event.data;
                PrefUtils.getInstance().putInt(PrefKey.FBNUM, comments.size());
                me_fb_num.setText("" + comments.size());
            }
        }
    }

    @Override
    public void onFailure(ResponseEvent event) {
    }
}
