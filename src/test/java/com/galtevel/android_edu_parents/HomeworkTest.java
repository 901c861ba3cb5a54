/*
 * Robolectric tests for homework, today's lessons and questions: the homework list and its upload
 * screen, a homework's detail and full-size pictures, the lesson list and lesson content, and
 * asking, listing and reading questions. Photo uploads are driven through the shadow activity's
 * results for the camera and crop intents. uploads() reads the paths stored on the test server,
 * and a before/after count shows that both photos arrived. One test holds the server's monitor to
 * hold back an answer while the form is in an early state.
 */
package com.galtevel.android_edu_parents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.webkit.WebView;

import com.galtevel.android_edu_parents.activity.activity.*;
import com.galtevel.android_edu_parents.activity.ownview.KeChengView;
import com.galtevel.android_edu_parents.activity.ownview.WenTiDescriptView;
import com.galtevel.android_edu_parents.activity.ownview.ZuoYeView;
import com.galtevel.android_edu_parents.activity.ownview.wheelview.WheelView;
import com.galtevel.android_edu_parents.activity.util.ZoomImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeworkTest extends AppTest {

    /**
     * Collects the title of every rowType view under root, in the order all() returns them.
     */
    private static List<String> titles(View root, Class<? extends View> rowType) {
        List<String> out = new java.util.ArrayList<>();
        for (View row : all(root, rowType)) {
            out.add(text(row, R.id.title));
        }
        return out;
    }

    @Test
    public void homeworkListLoadsPageAfterPageAndOpensTheUpload() {
        logIn();
        WorkListActivity a = Robolectric.buildActivity(WorkListActivity.class, new Intent().putExtra("stuid", "C1001")).setup().get();
        View list = a.findViewById(R.id.worklist), refresh = a.findViewById(R.id.rl_modulename_refresh);
        // The homework list must show 10, then 20, then 23 rows.
        paging(refresh, () -> titles(list, ZuoYeView.class), 10, 20, 23);
        // The first row is homework H23, so the list runs from the last item down.
        all(list, ZuoYeView.class).get(0).performClick();
        Intent up = nextStarted(a);
        assertEquals(PaiZhaoActivity.class.getName(), up.getComponent().getClassName());
        assertEquals("H23", up.getStringExtra("SendID"));
        assertEquals("作业23", up.getStringExtra("name"));
    }

    /**
     * Pulls every /img/upload/ path from the server's uploads record. Each match ends before the
     * next double quote, so the paths are read as they sit inside quoted strings.
     */
    private static List<String> uploads() {
        List<String> out = new java.util.ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/img/upload/[^\"]+").matcher(server.records("uploads"));
        while (m.find()) {
            out.add(m.group());
        }
        return out;
    }

    /** Takes a photo as the camera and crop screens would, writing it where they were told. */
    private static void takePhoto(PaiZhaoActivity a, int color) throws Exception {
        a.findViewById(R.id.add_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap b = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void photosOfHomeworkAreAllUploaded() throws Exception {
        PaiZhaoActivity a = Robolectric.buildActivity(PaiZhaoActivity.class,
                new Intent().putExtra("SendID", "H01").putExtra("name", "作业1").putExtra("lasttime", "2015-11-02 08:00:00")).setup().get();
        assertEquals("[作业1]-作业标题", text(a.getWindow().getDecorView(), R.id.title));
        // Submitting with no photos yet must be refused with the upload-a-picture toast.
        a.findViewById(R.id.ok).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.add_photo).performClick();
        // A cancelled camera must not go on to crop, so no further activity is started for a
        // result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        takePhoto(a, 0xFFFF0000);
        takePhoto(a, 0xFF0000FF);
        assertEquals(2, ((GridView) a.findViewById(R.id.photos)).getAdapter().getCount());
        // The server record may already hold uploads from other tests, so the count before is kept
        // to compare against.
        int before = uploads().size();
        a.findViewById(R.id.ok).performClick();
        waitFor(a::isFinishing);
        List<String> stored = uploads();
        assertEquals(before + 2, stored.size());
        String last = stored.get(stored.size() - 1);
        // Fetching the last stored path must return a non-empty body, which shows the file itself
        // was stored and not only its path.
        assertTrue(get(last).length() > 0);
        // Under this locale the image screen must still load the picture and report an intrinsic
        // width of 500.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // its decimal separator is a comma
        try {
            ImageDetailsActivity big = Robolectric.buildActivity(ImageDetailsActivity.class,
                    new Intent().putExtra("urls", last).putExtra("position", "0")).setup().get();
            ZoomImageView image = (ZoomImageView) big.findViewById(R.id.image);
            waitFor(() -> image.getDrawable() != null);
            assertEquals(500, image.getDrawable().getIntrinsicWidth());
        } finally {
            Locale.setDefault(locale);
        }

        a.findViewById(R.id.zuodetail).performClick();
        assertEquals(WorkerDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void aHomeworkShowsItsDetailAndPicturesLarge() {
        logIn();
        WorkerDetailActivity a = Robolectric.buildActivity(WorkerDetailActivity.class,
                new Intent().putExtra("SendID", "H03").putExtra("name", "作业3")).setup().get();
        GridView pics = (GridView) a.findViewById(R.id.pics);
        // The homework's picture grid must end up with exactly two entries.
        waitFor(() -> pics.getAdapter() != null && pics.getAdapter().getCount() == 2);
        assertEquals("接受群：    三年级二班", text(a.getWindow().getDecorView(), R.id.receiver));
        assertTrue(text(a.getWindow().getDecorView(), R.id.detail).contains("完成第3课练习"));
        // Builds the cell for position 1 straight from the adapter and taps its image.
        View cell = pics.getAdapter().getView(1, null, pics);
        cell.findViewById(R.id.item_image).performClick();
        // The cell starts the image screen through the application, so the Intent is read from the
        // application's shadow, not the activity's.
        Intent big = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), big.getComponent().getClassName());
        // The tapped index is passed as the string "1".
        assertEquals("1", big.getStringExtra("position"));
        ImageDetailsActivity d = Robolectric.buildActivity(ImageDetailsActivity.class, big).setup().get();
        ZoomImageView image = (ZoomImageView) d.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void todaysLessonsOpenTheirContentAndLoadMoreEnds() {
        TodayCourseActivity a = Robolectric.buildActivity(TodayCourseActivity.class, new Intent().putExtra("stuid", "C1001")).setup().get();
        View refresh = a.findViewById(R.id.rl_modulename_refresh);
        waitFor(() -> all(a.findViewById(R.id.worklist), KeChengView.class).size() == 4);
        KeChengView first = all(a.findViewById(R.id.worklist), KeChengView.class).get(0);
        assertEquals("数学", first.getTitle().getText().toString());
        assertEquals("第1课", first.getContent().getText().toString());
        // Pulling up past the four lessons must end the loading without changing the rows, so
        // first can still be tapped.
        pullUp(refresh);
        waitFor(() -> !busy(refresh));
        first.performClick();
        Intent detail = nextStarted(a);
        assertEquals("LS1", detail.getStringExtra("SendID"));
        TodayCourseDetailActivity d = Robolectric.buildActivity(TodayCourseDetailActivity.class, detail).setup().get();
        WebView wb = (WebView) d.findViewById(R.id.wb);
        // The lesson content reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds the HTML.
        waitFor(() -> shadowOf(wb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wb).getLastLoadDataWithBaseURL().data.contains("第1课的内容"));
    }

    @Test
    public void questionsAreAskedListedAndAnswered() {
        logIn();
        ActivityController<YiNanActivity> c = Robolectric.buildActivity(YiNanActivity.class, new Intent().putExtra("stuid", "C1001")).setup();
        View list = c.get().findViewById(R.id.worklist), refresh = c.get().findViewById(R.id.rl_modulename_refresh);
        waitFor(() -> ((ViewGroup) list).getChildCount() == 4);
        pullUp(refresh);
        waitFor(() -> !busy(refresh));

        c.get().findViewById(R.id.add).performClick();
        AddYiNanActivity add;
        // The form is built and submitted while the server is still held, so no course can be
        // chosen yet. The submit must give the choose-course toast and leave no loading dialog on
        // screen.
        synchronized (server) { // the course list's answer waits: adding asks for a course
            add = Robolectric.buildActivity(AddYiNanActivity.class, nextStarted(c.get())).setup().get();
            add.findViewById(R.id.add).performClick();
            assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        PopupWindow pop = popupOf(add.findViewById(R.id.choose));
        // One step on obj1 selects the second course, and the choose field shows its name at once.
        turn((WheelView) pop.getContentView().findViewById(R.id.obj1), 1);
        assertEquals("数学", text(add.getWindow().getDecorView(), R.id.choose));
        pop.dismiss();
        ((EditText) add.findViewById(R.id.title)).setText("完形填空");
        ((EditText) add.findViewById(R.id.des)).setText("第三空为什么选 B？");
        add.findViewById(R.id.add).performClick();
        waitForToast("发布成功");
        assertTrue(add.isFinishing());
        // After the new question is published, the list gets its fifth group only through this
        // pause/resume cycle.
        c.pause().resume();
        waitFor(() -> ((ViewGroup) list).getChildCount() == 5);
        View newest = ((ViewGroup) list).getChildAt(0);
        // The new question sits in the first group, as a JiSiListView row with the entered title.
        assertTrue(titles(newest, com.galtevel.android_edu_parents.activity.ownview.JiSiListView.class).contains("完形填空"));
        all(newest, com.galtevel.android_edu_parents.activity.ownview.JiSiListView.class).get(0).performClick();
        OneQuestionActivity q = Robolectric.buildActivity(OneQuestionActivity.class, nextStarted(c.get())).setup().get();
        // A question page shows two WenTiDescriptView parts: the question text, then the answer.
        // An unanswered question shows the no-answer text in the second part.
        waitFor(() -> all(q.getWindow().getDecorView(), WenTiDescriptView.class).size() == 2);
        List<WenTiDescriptView> parts = all(q.getWindow().getDecorView(), WenTiDescriptView.class);
        assertEquals("第三空为什么选 B？", text(parts.get(0), R.id.title));
        assertEquals("暂无解答", text(parts.get(1), R.id.title));

        // Y01 is a question that already has an answer, so its second part carries the answer text
        // and the teacher's name in bottom.
        OneQuestionActivity answered = Robolectric.buildActivity(OneQuestionActivity.class, new Intent().putExtra("SendID", "Y01")).setup().get();
        waitFor(() -> all(answered.getWindow().getDecorView(), WenTiDescriptView.class).size() == 2);
        WenTiDescriptView answer = all(answered.getWindow().getDecorView(), WenTiDescriptView.class).get(1);
        assertEquals("先读题，再列式。", text(answer, R.id.title));
        assertEquals("王老师", text(answer, R.id.bottom));
    }
}
