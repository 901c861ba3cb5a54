/*
 * Smoke test that opens each listed activity with one Intent carrying every extra key the screens
 * read, after logIn(). Each screen must get through Robolectric's setup() and have a decor view.
 * If setup throws for any class, the loop stops on that class.
 */
package com.galtevel.android_edu_parents;

import android.app.Activity;
import android.content.Intent;

import com.galtevel.android_edu_parents.activity.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

public class EveryScreenTest extends AppTest {

    @Test
    public void everyScreenOpensWithItsResources() {
        logIn();
        Class<?>[] screens = {AddJianYanActivity.class, AddQingJiaActivity.class, AddXueShengActivity.class, AddYiNanActivity.class,
                GongGaoActivity.class, GradeSearchActivity.class, JiSiActivity.class, JiSiDetailActivity.class, JianYanActivity.class,
                JianYanDetailActivity.class, LoginActivity.class, MinShiDetailActivity.class, MoreNewsActivity.class, PaiZhaoActivity.class,
                QiZuiActivity.class, QingJiaListActivity.class, QingJiaoDetailActivity.class, Reg2Activity.class, RegActivity.class,
                RenZhengDetailActivity.class, ResetPwdActivity.class, SelectChildActivity.class, SetActivity.class, TodayCourseActivity.class,
                TodayCourseDetailActivity.class, TongZhiActivity.class, TongZhiDetailActivity.class, TuiJianDetailActivity.class,
                UpdateNickeNameActivity.class, UpdatePwdActivity.class, WorkListActivity.class, WorkerDetailActivity.class,
                XueShengXingZongActivity.class, YiNanActivity.class, ZaiXianActivity.class, ZaiXianTiActivity.class, ZhengCeActivity.class,
                ZhengCeDetailActivity.class, ZhongNanActivity.class, NewsDetailActivity.class, NewDetailActivity.class,
                OneQuestionActivity.class, ImageDetailsActivity.class, OwnActivity.class, MainActivity.class};
        for (Class<?> c : screens) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            // All screens get the same extras: each screen reads the keys it needs and ignores the
            // rest. Numbers such as position and sid are passed as strings, as the other tests
            // pass them.
            String[][] extras = {{"SendID", "S1"}, {"stuid", "C1001"}, {"idcode", "S1"}, {"name", "李小明"}, {"banji", "三年级二班"},
                    {"xuexiao", "济南市明星小学"}, {"photo", "/img/stu1.png"}, {"phone", "13900000002"}, {"sid", "1"}, {"flag", "0"},
                    {"tid", "T01"}, {"urls", "/img/a.png"}, {"position", "0"}, {"net", "about:blank"}};
            for (String[] e : extras) {
                i.putExtra(e[0], e[1]);
            }
            // screens is typed Class<?>, but buildActivity needs Class<Activity>, hence the
            // unchecked cast.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) c, i).setup().get();
            waitFor(() -> true);
            // The simple class name is the failure message, so a failing assertion names its
            // screen.
            assertNotNull(c.getSimpleName(), a.getWindow().getDecorView());
        }
    }
}
