/*
 * Shows a grid of button images loaded from the assets images/b0.png up to
 * images/b(Configg.ButtonsCount-1).png, each wrapped in a CodeBtn, and puts a banner ad into the
 * adsholder layout when that view exists. onCreate clears both this activity's list and the static
 * CodeBtn.list and stores itself in the static ctx. It then fills the list before attaching the
 * adapter, because the adapter wraps that same list. The chosen button index is kept as the
 * preference "slctdBtn" through the static GetSelectedBtn and SaveSelectedBtn helpers, which work
 * with any Context.
 */
package com.fennoro.zipperlockscreen;

import Config.Configg;

import Data.UserDataAdapter;

import admob.AdmobManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ZalvaBex.GalaxyS7.R;
import com.Lorlaro.Ios22.CodeBtn;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChangeIconActivity extends Activity {

    public static ChangeIconActivity ctx;
    public List<CodeBtn> list = new ArrayList<CodeBtn>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        list.clear();
        CodeBtn.list.clear();
        ctx = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_icon_layout);
        RelativeLayout r = (RelativeLayout) findViewById(R.id.adsholder);
        if (r == null) {
            Toast.makeText(this, "adsholder not exist null ", 2).show();

        } else {
            AdmobManager.LoadBanner(this, r);
        }
        PopulateList();
        PopulateListView();

        GetSelectedBtn(this);

    }

    private void PopulateList() {
        list.clear();

        // The bound is inclusive of ButtonsCount-1, so a count of 3 adds b0, b1 and b2, and a
        // count of zero or less leaves the list empty.
        for (int i = 0; i <= Configg.ButtonsCount - 1; i++) {

            list.add(new CodeBtn("images/b" + i + ".png"));

        }

    }

    public static int GetSelectedBtn(Context ctx) {
        return UserDataAdapter.LoadPref("slctdBtn", ctx);

    }

    public static void SaveSelectedBtn(int slctd, Context ctx) {
        Log.i("button saved :" + slctd, "button saved :" + slctd);
        // The index is saved as text, so 4 is stored as "4".
        UserDataAdapter.SavePref("slctdBtn", slctd + "", ctx);

    }

    private void PopulateListView() {
        // Build adapter
        ArrayAdapter<CodeBtn> ad = new MyListAdapter();
        GridView l = (GridView) findViewById(R.id.gridView1);
        l.setAdapter(ad);

    }

    /**
     * Returns null when the asset cannot be opened, because the IOException is caught and ignored.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }


    private class MyListAdapter extends ArrayAdapter<CodeBtn> {
        public MyListAdapter() {
            // Passes the activity's own list, so later changes to that list are what the grid
            // shows.
            super(ChangeIconActivity.this, R.layout.buttonitem, list);

        }

        // make a view of what to show at a specific item
        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            // inflate a new item view when none is recycled
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.buttonitem, parent, false);
            }

            CodeBtn s = list.get(position);
            // Hands the view, which may be a recycled one, to the item so it can bind its content.
            s.SetView(v);
            return v;
        }
    }


}
