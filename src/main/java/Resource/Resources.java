package Resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Resources {

	public static Bitmap CreateBitmap(int resId, Context ctx) {
		return BitmapFactory.decodeResource(ctx.getResources(), resId);
	}

	// null when the file is missing or can't be decoded.
	public static Bitmap CreateBitmapFromPath(String path) {
		return BitmapFactory.decodeFile(path);
	}
}
