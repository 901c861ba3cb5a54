/*
 * Checks that MainActivity takes its parent from the saved "uinfo" preference on start, and that
 * each of its five tabs shows its own view. The test logs in, saves DataUtil.pd as JSON, clears
 * it, and only then builds the activity. The parent found afterwards can therefore only come from
 * the saved text.
 */
package com.galtevel.android_edu_parents;

import android.content.Context;

import com.galtevel.android_edu_parents.activity.activity.MainActivity;
import com.galtevel.android_edu_parents.activity.util.DataUtil;
import com.galtevel.android_edu_parents.activity.util.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithTheSavedLoginAndShowsEveryTab() {
        logIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("uinfo", GsonUtil.getInstance().toJson(DataUtil.pd)).commit();
        DataUtil.pd = null;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("P1", DataUtil.pd.getObj().get(0).getIdcode());
        // One view id per tab, in tab order; views[i] is looked up right after switching to tab i.
        int[] views = {R.id.zhengcelist, R.id.guonei, R.id.all_mingshi, R.id.lin4, R.id.rl_modulename_refresh};
        for (int tab = 0; tab < 5; tab++) {
            MainActivity.getTabHost().setCurrentTab(tab);
            waitFor(() -> true);
            // MainActivity.flag is expected to follow the index of the current tab.
            assertEquals(tab, MainActivity.flag);
            assertNotNull("tab " + tab, a.findViewById(views[tab]));
            assertTrue(a.findViewById(views[tab]).isShown());
        }
    }
}
