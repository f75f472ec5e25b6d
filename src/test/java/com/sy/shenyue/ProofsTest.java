/*
 * Drives the verification center through business, car and video proofs. Each flow opens the
 * center, taps a row and follows the recorded intent into a proof screen. It then feeds a photo or
 * clip back as the picker's result, submits, and reads the test server's account profile and
 * stored files. Afterwards the center is reopened until the row shows the pending state. The
 * status screen's redo button is confirmed in a dialog and must lead back to that flow's first
 * screen while the status screen finishes.
 */
package com.sy.shenyue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.sy.shenyue.activity.mine.AuCenterActivity;
import com.sy.shenyue.activity.mine.authentication.BusinessAuActivity;
import com.sy.shenyue.activity.mine.authentication.CarAuActivity;
import com.sy.shenyue.activity.mine.authentication.CarBrandListActivity;
import com.sy.shenyue.activity.mine.authentication.CarIngActivity;
import com.sy.shenyue.activity.mine.authentication.CarModeActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuActivity;
import com.sy.shenyue.activity.mine.authentication.VideoAuIngActivity;
import com.sy.shenyue.dialog.CommonDialog;
import com.sy.shenyue.dialog.VideoAuDialog;
import com.sy.shenyue.vo.CarBrand;
import com.sy.shenyue.vo.CarBrandList;
import com.sy.shenyue.vo.CarInfo;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import apiserver.Accounts;

import static com.sy.shenyue.MineTest.actAs;
import static com.sy.shenyue.MineTest.person;
import static com.sy.shenyue.MineTest.row;
import static com.sy.shenyue.MineTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 73: the business, car and video proofs, opened from the verification center's rows. */
public class ProofsTest extends AppTest {

    /**
     * Opens the center and waits until the TextView with id label reads state, so callers only act
     * on a screen whose states have been filled in. It returns the screen for further taps.
     */
    private static AuCenterActivity center(int label, String state) {
        AuCenterActivity center = LoginTest.open(AuCenterActivity.class, new Intent());
        TextView text = (TextView) center.findViewById(label);
        waitFor("the state " + state, () -> state.equals(text.getText().toString()));
        return center;
    }

    /** Picks one photo in a proof screen's picker (cardView1), as the picker answers. */
    private static void pickPhoto(Activity a) throws Exception {
        // The tap starts the picker for a result. That intent is answered with result code 1004
        // and a one-item list under extra_result_items, which is how the screen expects the picker
        // to reply.
        a.findViewById(R.id.cardView1).performClick();
        ImageItem item = new ImageItem();
        item.path = MineTest.image(a, "proof.png");
        ShadowActivity shadow = Shadows.shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Arrays.asList(item))));
    }

    /** Business needs the identity first; then one photo is stored; car: brand → model → photo, then redo from the status screen. */
    @Test
    public void businessAndCar() throws Exception {
        String me = person("车主", "1");
        actAs(me);
        // Server-side account record; its profile map is edited to change state and read for
        // assertions.
        Accounts.User u = server.accounts.user(me);
        // Identity is not yet proven, so the business row only shows a refusal toast.
        center(R.id.tvBusinessType, "未认证").findViewById(R.id.llBusinessAu).performClick();
        toast("需先进行身份认证后，才能进行企业认证");

        // Marks identity as proven directly in the server profile. Reopening the center and
        // waiting for the ID row to show it is what makes the business row open its screen next.
        u.profile.put("idProve", "1");
        AuCenterActivity center = center(R.id.tvIDAuType, "已认证");
        center.findViewById(R.id.llBusinessAu).performClick();
        BusinessAuActivity business = LoginTest.open(BusinessAuActivity.class, LoginTest.next(center, BusinessAuActivity.class));
        pickPhoto(business);
        business.findViewById(R.id.btnSure).performClick();
        toast("上传成功");
        // Submitting sets companyProve to "0"; the center later shows this as pending.
        assertEquals("0", u.profile.get("companyProve"));
        // companyUrl is a key into the server's stored files, and the file must not be empty.
        assertTrue(server.files.get((String) u.profile.get("companyUrl")).length > 0);

        center.findViewById(R.id.llCarAu).performClick();
        CarBrandListActivity brands = LoginTest.open(CarBrandListActivity.class, LoginTest.next(center, CarBrandListActivity.class));
        RecyclerView groups = (RecyclerView) brands.findViewById(R.id.recyclerView);
        waitFor("the brands", () -> groups.getAdapter().getItemCount() > 0);
        // The outer adapter holds brand groups; the first brand of the first group is taken as the
        // one the first inner row shows.
        CarBrand brand = ((CarBrandList) ((BaseQuickAdapter) groups.getAdapter()).getData().get(0)).list.get(0);
        RecyclerView inner = (RecyclerView) row(groups, 0).findViewById(R.id.recyclerView);
        row(inner, 0).performClick();
        // Tapping a brand starts the model list for a result, carrying the chosen brand's id.
        ShadowActivity.IntentForResult models = Shadows.shadowOf(brands).getNextStartedActivityForResult();
        assertEquals(brand.id, models.intent.getStringExtra("brandId"));
        CarModeActivity mode = LoginTest.open(CarModeActivity.class, models.intent);
        RecyclerView list = (RecyclerView) mode.findViewById(R.id.imgRecyclerView);
        waitFor("the models", () -> list.getAdapter().getItemCount() > 0);
        CarInfo model = (CarInfo) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        row(list, 0).performClick();
        // Hands the model screen's result back to the brand list, as Android would when the model
        // screen finishes; the brand list then opens the car photo screen.
        Shadows.shadowOf(brands).receiveResult(models.intent, Shadows.shadowOf(mode).getResultCode(), Shadows.shadowOf(mode).getResultIntent());
        CarAuActivity car = LoginTest.open(CarAuActivity.class, LoginTest.next(brands, CarAuActivity.class));
        // Submitting before a photo is picked only shows a prompt toast.
        car.findViewById(R.id.btnSure).performClick();
        toast("请拍摄");
        pickPhoto(car);
        car.findViewById(R.id.btnSure).performClick();
        toast("上传成功");
        assertEquals("0", u.profile.get("carProve"));
        // The stored car id comes from the chosen model and the logo from the chosen brand's img.
        assertEquals(model.id, u.profile.get("carId"));
        assertEquals(brand.img, u.profile.get("carLogo"));
        assertTrue(server.files.get((String) u.profile.get("carPic")).length > 0);

        // Both rows are now pending: the car row from this submit and the business row from the
        // earlier one.
        AuCenterActivity after = center(R.id.tvCarAuType, "认证中");
        assertEquals("认证中", ((TextView) after.findViewById(R.id.tvBusinessType)).getText().toString());
        after.findViewById(R.id.llCarAu).performClick();
        CarIngActivity ing = LoginTest.open(CarIngActivity.class, LoginTest.next(after, CarIngActivity.class));
        assertEquals("审核中，请等待", ((TextView) ing.findViewById(R.id.tvAuType)).getText().toString());
        // Redo asks for confirmation in a CommonDialog; confirming starts the brand list again and
        // finishes the status screen.
        ing.findViewById(R.id.btnCancle).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        LoginTest.next(ing, CarBrandListActivity.class);
        assertTrue(ing.isFinishing());
    }

    /** A local clip (picked in the cropper) gives its first frame as the cover; both go to OSS and the proof; the status screen redoes it. */
    @Test
    public void video() throws Exception {
        String me = person("视频", "2");
        actAs(me);
        AuCenterActivity center = center(R.id.tvVideoAuType, "未认证");
        center.findViewById(R.id.llVideoAu).performClick();
        VideoAuActivity video = LoginTest.open(VideoAuActivity.class, LoginTest.next(center, VideoAuActivity.class));
        // Releasing before any clip is recorded or picked is refused with a toast.
        video.findViewById(R.id.btn_release).performClick();
        toast("请录制");

        // The tap is inside the condition, so each evaluation taps again until a VideoAuDialog is
        // the latest dialog.
        waitFor("the picker", () -> {
            video.findViewById(R.id.imgAdd).performClick();
            return ShadowDialog.getLatestDialog() instanceof VideoAuDialog;
        });
        // Chooses the local-video option instead of recording.
        ShadowDialog.getLatestDialog().findViewById(R.id.take_local_video).performClick();
        // The clip's bytes are kept so the upload can be compared byte for byte.
        byte[] bytes = Files.readAllBytes(VideoUploadTest.clip(video, 10).toPath());
        assertTrue(VideoUploadTest.pick(video));
        // A non-null drawable on the add button shows the cover frame was set.
        assertNotNull(((ImageView) video.findViewById(R.id.imgAdd)).getDrawable());
        video.findViewById(R.id.btn_release).performClick();
        toast("上传成功");
        Accounts.User u = server.accounts.user(me);
        assertEquals("0", u.profile.get("videoProve"));
        // The stored video must equal the picked clip exactly, and the cover file under videoPic
        // must not be empty.
        assertArrayEquals(bytes, server.files.get((String) u.profile.get("videoUrl")));
        assertTrue(server.files.get((String) u.profile.get("videoPic")).length > 0);

        AuCenterActivity after = center(R.id.tvVideoAuType, "认证中");
        after.findViewById(R.id.llVideoAu).performClick();
        VideoAuIngActivity ing = LoginTest.open(VideoAuIngActivity.class, LoginTest.next(after, VideoAuIngActivity.class));
        assertEquals("审核中，请等待", ((TextView) ing.findViewById(R.id.tvType)).getText().toString());
        // Redo confirms through a CommonDialog, reopens the video proof screen and finishes the
        // status screen.
        ing.findViewById(R.id.btn_release).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        LoginTest.next(ing, VideoAuActivity.class);
        assertTrue(ing.isFinishing());
    }
}
