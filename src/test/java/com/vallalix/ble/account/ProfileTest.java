/*
 * Views and edits the signed-in user's profile, opened from a row of the "Mine" page. Text fields,
 * sex, region and mobile are edited on child screens driven by MineSession.forResult, which hands
 * each child's result back to the profile. Birthday and avatar go through dialogs and replayed
 * system intents. Each change is checked on the profile screen and in the backend record from
 * StartFlow.user. The list and wheel helpers at the end find rows by their shown text and set
 * NumberPicker values in tree order.
 */
package com.vallalix.ble.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.ui.activity.ActivityArea;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityCommonInput;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGeneralInput;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityPersonProfile;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityTypeElement;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.FolderManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** View and edit my profile: name and text fields, sex, birthday, region, avatar. */
@RunWith(AppRunner.class)
public class ProfileTest {

    /**
     * Fails the test unless the tapped row opened the profile screen.
     */
    private static ActivityPersonProfile openProfile(String mobile) {
        Activity a = MineSession.mineRow(mobile, R.id.ll_person_profile);
        assertTrue(String.valueOf(a), a instanceof ActivityPersonProfile);
        return (ActivityPersonProfile) a;
    }

    /** Types a value into the general input screen and saves it. */
    private static void input(Activity screen, String value) {
        // The child screen must be the general input screen, whose save control is ll_save.
        assertTrue(String.valueOf(screen), screen instanceof ActivityGeneralInput);
        StartFlow.type(screen, R.id.et_value, value);
        screen.findViewById(R.id.ll_save).performClick();
    }

    @Test
    public void profileShowsServerDataAndSavesNameAndJobTitle() throws Exception {
        String mobile = MineSession.newUser("吴女士");
        ActivityPersonProfile p = openProfile(mobile);
        Host.show(p, null);
        assertEquals("吴女士", MineSession.text(p, R.id.tv_realname));
        assertEquals(mobile, MineSession.text(p, R.id.tv_mobile));
        // A fresh account has no job title, so the row shows the "not filled in" placeholder.
        assertEquals("未填写", MineSession.text(p, R.id.tv_jobtitle));

        // Each edit is only visible on the profile after forResult hands the child's result back,
        // and is then checked in three places: screen, backend record and the cached user in
        // UserManager.
        MineSession.forResult(p, R.id.rl_realname, s -> input(s, "吴晓梅"));
        MineSession.forResult(p, R.id.rl_jobtittle, s -> input(s, "康复治疗师"));
        assertEquals("吴晓梅", MineSession.text(p, R.id.tv_realname));
        assertEquals("康复治疗师", MineSession.text(p, R.id.tv_jobtitle));
        JSONObject stored = StartFlow.user(mobile);
        assertEquals("吴晓梅", stored.getString("realname"));
        assertEquals("康复治疗师", stored.getString("jobtitle"));
        assertEquals("吴晓梅", UserManager.getUserInfo().getRealname());
    }

    @Test
    public void profileSavesSexBirthdayAndRegion() throws Exception {
        String mobile = MineSession.newUser("郑先生");
        ActivityPersonProfile p = openProfile(mobile);

        MineSession.forResult(p, R.id.rl_gender, s -> {
            assertTrue(String.valueOf(s), s instanceof ActivityTypeElement);
            pickRow(s, "女");
        });
        // Waiting for the sex to show keeps the birthday dialog from opening while the sex result
        // is still being applied.
        Host.until(() -> "女".equals(MineSession.text(p, R.id.tv_gender)), 8000);

        p.findViewById(R.id.rl_birthday).performClick();
        Dialog picker = StartFlow.dialog(8000);
        // The three wheels are taken as year, month and day in tree order; 1990, 5, 7 is stored as
        // "1990-5-7" with no zero padding.
        setWheels(picker.getWindow().getDecorView(), new int[]{1990, 5, 7}, new int[]{0});
        MineSession.click(picker.getWindow().getDecorView(), "确定");

        MineSession.forResult(p, R.id.rl_region, s -> {
            assertTrue(String.valueOf(s), s instanceof ActivityArea);
            pickRow(s, "广东省");
            pickRow(s, "深圳市");
        });
        // Polls until the region has reached the screen and the birthday has reached the backend
        // before anything is asserted.
        Host.until(() -> MineSession.text(p, R.id.tv_region).contains("深圳市")
                && "1990-5-7".equals(stored(mobile, "birthday")), 8000);
        Host.show(p, null);

        assertEquals("女", MineSession.text(p, R.id.tv_gender));
        assertEquals("1990-5-7", MineSession.text(p, R.id.tv_birthday));
        assertEquals("广东省  深圳市", MineSession.text(p, R.id.tv_region));
        JSONObject stored = StartFlow.user(mobile);
        // "女" is stored as sex "1"; the region is stored as ids 44 and 4403 plus the two names
        // joined by two spaces.
        assertEquals("1", stored.getString("sex"));
        assertEquals("1990-5-7", stored.getString("birthday"));
        assertEquals(44, stored.getInt("provinceid"));
        assertEquals(4403, stored.getInt("cityid"));
        assertEquals("广东省  深圳市", stored.getString("workplace"));
    }

    @Test
    public void mobileChangesWithSmsCodeAndAvatarOpensLarge() throws Exception {
        String mobile = MineSession.newUser("蒋女士");
        // The new number is a fresh one, so its SMS code can only come from the change request
        // made here.
        String changed = StartFlow.newMobile();
        ActivityPersonProfile p = openProfile(mobile);
        MineSession.forResult(p, R.id.rl_mobile, s -> {
            assertTrue(String.valueOf(s), s instanceof ActivityCommonInput);
            StartFlow.type(s, R.id.et_text, changed);
            s.findViewById(R.id.btn_getcheckcode).performClick();
            assertTrue(Host.until(() -> BackendServer.getSmsCode(changed) != null, 8000));
            StartFlow.type(s, R.id.et_checkcode, BackendServer.getSmsCode(changed));
            s.findViewById(R.id.txt_ok).performClick();
        });
        assertEquals(changed, MineSession.text(p, R.id.tv_mobile));
        // Looking the account up by the new mobile and finding the old real name shows the same
        // account was changed.
        assertEquals("蒋女士", StartFlow.user(changed).getString("realname"));

        p.findViewById(R.id.iv_headimage).performClick();
        Dialog large = StartFlow.dialog(8000);
        // Tapping the avatar shows a large-image dialog, found by its iv_qrcode view.
        assertTrue(large != null && large.findViewById(R.id.iv_qrcode) != null);
    }

    @Test
    public void avatarFromAlbumIsCroppedUploadedAndSaved() throws Exception {
        // the app's folders were fixed when FolderManager loaded, in an earlier test's storage: this device's storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                java.nio.file.Paths.get(FolderManager.SDCARD_FOLDER));
        // Permissions are granted up front so the album choice goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String mobile = MineSession.newUser("冯女士");
        ActivityPersonProfile p = openProfile(mobile);
        p.findViewById(R.id.rl_headimage).performClick();
        Dialog menu = StartFlow.dialog(8000);
        menu.findViewById(R.id.btn_from_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(p).getNextStartedActivityForResult();
        // The album choice starts a pick for a result; answering it with a picture URI makes the
        // app start a crop for a result next.
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // the gallery answers with a picture, then the system crop writes its result where it was asked to
        shadowOf(p).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap face = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFF3366CC);
        // The crop's output is written where the app expects the cropped file,
        // FolderManager.USER_HEAD_ICON, as a 150 by 150 PNG, before the crop result is sent.
        try (FileOutputStream out = new FileOutputStream(new File(FolderManager.USER_HEAD_ICON))) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // After upload, the backend's headportrait holds a path under "/files/", and the cached
        // user info must pick up that same value.
        assertTrue(Host.until(() -> !stored(mobile, "headportrait").isEmpty(), 10000));
        String head = StartFlow.user(mobile).getString("headportrait");
        assertTrue(head, head.contains("/files/"));
        assertTrue(Host.until(() -> head.equals(UserManager.getUserInfo().getHeadportrait()), 8000));
    }

    @Test
    public void verifiedNameCannotBeEditedAndEmptyNameIsRefused() throws Exception {
        String mobile = MineSession.newUser("陈女士");
        // The account is marked verified on the backend before sign-in, so the profile loads with
        // a verified name.
        MineSession.modify(mobile, new JSONObject().put("isverified", "Y"));
        ActivityPersonProfile p = openProfile(mobile);
        // an empty required value is refused on the input screen; nothing is saved
        MineSession.forResult(p, R.id.rl_nickname, s -> {
            // The child does not finish after a refused save, so the test finishes it; otherwise
            // forResult would wait out its 8000 ms for it to finish.
            input(s, "");
            assertEquals("昵称 不能为空", StartFlow.toast());
            s.finish();
        });
        assertEquals("陈女士", StartFlow.user(mobile).getString("nickname"));

        // a verified real name stays as it is
        p.findViewById(R.id.rl_realname).performClick();
        // No screen is started for a verified real name.
        assertNull(shadowOf(p).getNextStartedActivityForResult());
    }

    @Test
    public void nameValueSitsAtTheRowsRightClearOfItsLabel() throws Exception {
        String mobile = MineSession.newUser("褚女士");
        ActivityPersonProfile p = openProfile(mobile);
        Host.run(300);
        View row = p.findViewById(R.id.rl_realname);
        View label = MineSession.find(row, "姓名");
        View value = p.findViewById(R.id.tv_realname);
        assertTrue("row not laid out", row.getWidth() > 0 && label.getWidth() > 0);
        // The value must start at or right of the label's right edge and end at the row's right
        // padding.
        assertTrue(label.getRight() + " > " + value.getLeft(), label.getRight() <= value.getLeft());
        assertEquals(row.getWidth() - row.getPaddingRight(), value.getRight());
    }

    /**
     * Any failure looking up the account gives "", and optString gives "" for a missing key, so
     * polling callers keep waiting instead of throwing.
     */
    private static String stored(String mobile, String key) {
        try {
            return StartFlow.user(mobile).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ list and wheel helpers

    /** Waits for a row showing text in the screen's list and taps it. */
    static void pickRow(Activity a, String text) {
        ListView lv = a.findViewById(R.id.lv_list);
        assertTrue("no row " + text, Host.until(() -> position(lv, text) >= 0, 8000));
        int pos = position(lv, text);
        // A fresh row view is built from the adapter only to pass as the clicked view; the
        // position and item id are what select the item.
        View row = lv.getAdapter().getView(pos, null, lv);
        lv.performItemClick(row, pos, lv.getAdapter().getItemId(pos));
        Host.run(300);
    }

    private static int position(ListView lv, String text) {
        ListAdapter ad = lv.getAdapter();
        if (ad == null) {
            return -1;
        }
        // The range skips header and footer positions, so the index returned is a list position
        // that performItemClick accepts.
        for (int i = lv.getHeaderViewsCount(); i < ad.getCount() - lv.getFooterViewsCount(); i++) {
            View v = ad.getView(i, null, lv);
            if (v != null && MineSession.find(v, text) != null) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the NumberPicker wheels of a tree to the values, in order. */
    private static void setWheels(View v, int[] values, int[] next) {
        // next[0] is a counter shared across the recursion, so each wheel found takes the next
        // value.
        if (v instanceof NumberPicker) {
            NumberPicker w = (NumberPicker) v;
            int old = w.getValue();
            w.setValue(values[next[0]++]);
            // the wheel tells its listener, as a scroll does
            try {
                // notifyChange is private, so it is called through reflection with the old and new
                // values.
                java.lang.reflect.Method m = NumberPicker.class.getDeclaredMethod("notifyChange", int.class, int.class);
                m.setAccessible(true);
                m.invoke(w, old, w.getValue());
            } catch (Exception ignored) {
                // no listener hook on this platform
            }
            return;
        }
        if (v instanceof ViewGroup) {
            // The walk stops once every value has been used, so extra wheels further down keep
            // their values.
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && next[0] < values.length; i++) {
                setWheels(((ViewGroup) v).getChildAt(i), values, next);
            }
        }
    }
}
