package Tools;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class UdeviceControler {

	// Called from the lock's service, so the camera starts in a new task.
	public static void OpenCamera(Context ctx) {
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
}
