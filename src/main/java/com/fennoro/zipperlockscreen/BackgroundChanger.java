/*
 * Main settings screen: it starts LockscreenService, shows ads and opens the wallpaper, icon and
 * more-apps screens. It saves a gallery image as the background and manages two preferences.
 * "active" is 10 when the lock is on and any other value when it is off. "pscd" holds the passcode
 * text, "0" for none, or "10" while a first code is being set. Passcode dialogs chain:
 * EnterFirstCode then ReplyFirstCode to set a code, EnterOldCodeToChange then EnterNewCode then
 * ConfirmNewCode to change it, and DiableCode to remove it. m_Text carries the first entry to the
 * confirm dialog, which compares against it.
 */
package com.fennoro.zipperlockscreen;

import Config.Configg;

import Data.UserDataAdapter;

import Layers.CodeLayer;
import Layers.IphoneLockLayer;

import admob.AdmobManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ZalvaBex.GalaxyS7.R;
import com.garrivan.lockscreen.utils.LockscreenService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BackgroundChanger extends Activity{
	/**
	 * Static, so it is shared across instances; onCreate and ManageButtons both reassign it to the
	 * current layout's view.
	 */
	public static ImageView EnableBtn;
	/**
	 * Holds the code typed in an entry dialog, or the stored code, for the next comparison.
	 */
	public String m_Text;
	/**
	 * Holds the second entry that is compared against m_Text.
	 */
	public String m_Text2;
	/**
	 * Overwritten by every dialog method, so it only refers to the last dialog built.
	 */
	public AlertDialog.Builder builder;
	/**
	 * Toggle icon for the passcode; it shows chek while pscd is anything but "0".
	 */
	public  ImageView ActivePasscode;
	
	/**
	 * Latest created instance; GetPassCode and the enable listener read preferences through it.
	 */
	public static BackgroundChanger c;
	/**
	 * Row that opens the change-code dialogs; it is enabled only while a code is stored.
	 */
	public RelativeLayout ChangePassCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c = this;
		setContentView(R.layout.main_page);
		AdmobManager.inicial(this);
		 RelativeLayout r = (RelativeLayout) findViewById(R.id.adsholder);
			AdmobManager.LoadBanner(this, r);
		// The service is started on every creation of this screen, whether the lock is enabled or
		// not.
		startService(new Intent(this, LockscreenService.class));

		RelativeLayout btnPass = (RelativeLayout) findViewById(R.id.change_password);
		btnPass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowInterstitial();
				OpenPasswordChanger(false);	
			}
		});

		RelativeLayout moreApps = (RelativeLayout) findViewById(R.id.more_apps);
		moreApps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowInterstitial();
				OpenMoreApps();				
			}
		});

		RelativeLayout changeIcons = (RelativeLayout) findViewById(R.id.change_icons);
		changeIcons.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OpenIconChanger();
				ShowInterstitial();
			}
		});

		RelativeLayout wallpapers = (RelativeLayout) findViewById(R.id.wallpapers);
		wallpapers.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OpenWallpaperCHangerFromApp();
				ShowInterstitial();
			}
		});

		RelativeLayout wallpapersfromgalery = (RelativeLayout) findViewById(R.id.change_wallpapers);
		wallpapersfromgalery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChooseFromGallery();
				ShowInterstitial();
			}
		});
		
		EnableBtn	= (ImageView) findViewById(R.id.enable_lock_btn);
		
		// Only 10 counts as enabled; any other stored value shows the unchecked icon.
		if(UserDataAdapter.LoadPref("active", this)==10){
			EnableBtn.setImageResource(R.drawable.chek); 
		}else{
			EnableBtn.setImageResource(R.drawable.unchek); 
		}
		
		EnableBtn.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Flips the flag: 10 becomes 5, which is off, and anything else becomes 10. The
				// icon is updated to match.
				if(UserDataAdapter.LoadPref("active", c)==10){
					UserDataAdapter.SavePref("active", 5+"", BackgroundChanger.this);
					EnableBtn.setImageResource(R.drawable.unchek);
					
					// The net effect is that the passcode toggle is disabled while the lock is
					// off.
					ActivePasscode.setEnabled(true);
					ActivePasscode.setEnabled(false);
				}else{
					UserDataAdapter.SavePref("active", 10+"", BackgroundChanger.this);
					EnableBtn.setImageResource(R.drawable.chek);
					ActivePasscode.setEnabled(true);
				}
									
			}
		});
		
		// Looks up the views again and wires the passcode controls; it needs setContentView to
		// have run.
		ManageButtons();
	}
	
	
	protected void ShowInterstitial() {
		AdmobManager.showInterstecial1();
		
	}


	
	protected void OpenWallpaperCHangerFromApp() {
		Intent intent = new Intent(BackgroundChanger.this, BackgroundChangeFromApp.class);
		startActivity(intent);
	}

	protected void OpenIconChanger() {
		Intent intent = new Intent(BackgroundChanger.this, ChangeIconActivity.class);
		startActivity(intent);
	}

	protected void OpenMoreApps() {
		Intent intent = new Intent(BackgroundChanger.this, MoreAppsActivity.class);
		startActivity(intent);
	}

	protected void OpenPasswordChanger(boolean firstOpening) {
		EnterOldCodeToChange();// method to change code
		
	}

	public void ChooseFromGallery(){
		Intent intent = new Intent();
        intent.setType ("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 123 is the one onActivityResult checks for.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),123);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or another request code falls through and changes nothing.
		if(requestCode==123&&resultCode==RESULT_OK){
			if(data!=null){
			
			// The stream is opened only to check that the returned URI resolves, and closed after.
			// If it does not resolve, a toast is shown and nothing is saved.
			try(InputStream check = getContentResolver().openInputStream(data.getData())){
			
			Uri selectedImage = data.getData();
			
			HandleSelectedImage(selectedImage);
			
			}
			catch(IOException e){
				Toast.makeText(this, "Couldn't select the image", 2).show();
				e.printStackTrace();
			}
			}
		}
	}
	
	private void HandleSelectedImage(Uri selectedImage) {
		Bitmap bitmap;
		try {
			// Decodes the picked image at full size from its content URI. A failure here is only
			// logged, so no file is written and no toast is shown.
			bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
			
			SaveImage(bitmap);
	        	        
	       
		} 
		catch (FileNotFoundException e) {
		    
			e.printStackTrace();
		} 
		catch (IOException e) {
			
			e.printStackTrace();
		}
		
		
	}


	@Override
	protected void onResume() {
		super.onResume();

		
		
	}
	public void SaveImage(Bitmap pictureBitmap) 
	{
		// The file goes in the external storage root under Configg.selectedImageName plus ".jpg".
		// Opening the stream truncates any earlier image with that name.
		String path = Environment.getExternalStorageDirectory().toString();
	    OutputStream fOut = null;
	    
	    try {
	    	
	        File file = new File(path, Configg.selectedImageName + ".jpg");
	        if (!file.exists()) 
	        {
		        file.createNewFile();
	        }
	        
	        fOut = new FileOutputStream(file);
	        // JPEG at quality 85 out of 100.
	        pictureBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
	        fOut.flush();
	        fOut.close();
	       
	            // Reached only after the file has been written and closed; any IOException skips
	            // it and shows an error toast instead.
	            IphoneLockLayer.SaveBg("100",this);
	            Toast.makeText(this, "Image saved", 2).show();
	        
	    }
	    catch (FileNotFoundException e) 
	    {
	    	Toast.makeText(this, "There was a problem saving this image, Error 1"+e.getMessage(), 2).show();
	        e.printStackTrace();
	    }
	    catch (IOException e) 
	    {
	    	Toast.makeText(this, "There was a problem saving this image,Error 2"+e.getMessage(), 2).show();
	        e.printStackTrace();
	    }
	}
	@Override
	protected void onStop() {
		super.onStop();

	
	}
	public void ManageButtons(){
		ChangePassCode = (RelativeLayout) findViewById(R.id.change_password);
		EnableBtn	= (ImageView) findViewById(R.id.enable_lock_btn);
		
		ActivePasscode = (ImageView)findViewById(R.id.EnablePassCode);
		
		
		// When the lock is off, the passcode toggle is disabled as well.
		if(UserDataAdapter.LoadPref("active", this)==10){
			EnableBtn.setImageResource(R.drawable.chek); 
		}else{
			
			EnableBtn.setImageResource(R.drawable.unchek); 
			ActivePasscode.setEnabled(false);
		}
		
		
		
		//activiting code
		if(!UserDataAdapter.LoadPrefText("pscd", this).equals("0")){
			// Any value but "0" counts as an active passcode, including the "10" placeholder, so
			// the change row is enabled then too.
			Log.e("Active pass is true" , "Active pass is true");
			ActivePasscode.setImageResource(R.drawable.chek);
			ChangePassCode.setEnabled(true);
			}
			else{
				Log.e("Active pass is false", "Active pass is false");
				ActivePasscode.setImageResource(R.drawable.unchek);
				ChangePassCode.setEnabled(false);
			}
		
		// Toggles the passcode. If one is stored, the icon is unchecked before DiableCode asks for
		// the code, and a cancel there sets it back to checked.
		ActivePasscode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!UserDataAdapter.LoadPrefText("pscd", BackgroundChanger.this).equals("0")){
					
					ActivePasscode.setImageResource(R.drawable.unchek);
				
					Log.e("Active pass is true" , "Active pass is true calling DisableCode");
					
					DiableCode();
				}
				else{
					// If no code of 4 or more characters is stored, the user is asked for a first
					// code. show() does not block, so "10" is saved at once and replaced by the
					// real code when ReplyFirstCode confirms a match, or by "0" on a cancel.
					if(GetPassCode().length()<4){
					Log.e("first time entring code"  , "first time entring code");
					EnterFirstCode();
					SavePassCode("10");
					ActivePasscode.setImageResource(R.drawable.chek);
					}else{
						Log.e("Active pass is false", "Active pass is false turning to 10");
						SavePassCode("10");
						ActivePasscode.setImageResource(R.drawable.chek);
					}
				}						
			}
		});
		
		
		
		// Changing the code always starts by checking the old one.
		ChangePassCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EnterOldCodeToChange();// method to change code
				
			}
		});
		
	}
	
	
	
	
	
	
	
	public static String GetPassCode(){
		
		
		
			
			// The stored text is appended as is, so leading zeros stay. Anything shorter than 4
			// characters is treated as "no code", so a stored 0 or 10 both give "".
			String s = "";
			
			
			
			
			
				// Uses the static c, so an instance must exist before this static method is
				// called.
				s+=UserDataAdapter.LoadPrefText("pscd", c);
			
			if(s.length()<4){
				s="";
			}
			
			
			
			
			return s;
		}
		
	 protected void SavePassCode(String string) {
		// Stored as text as is: "0" means no code, "10" is the placeholder during first setup, and
		// four digits are the code.
		UserDataAdapter.SavePref("pscd", string, this);
	}

	
	protected void DiableCode() {
		builder = new AlertDialog.Builder(this);
		builder.setTitle("To disable the code Enter The PassCode !");

		// Set up the input
		final EditText input = new EditText(this);
		InputFilter[] fa = new InputFilter[1];
		 // The length filter caps entry at 4 characters and the input type brings up a numeric
		 // keyboard; the same setup is used by every passcode dialog.
		 fa[0] = new InputFilter.LengthFilter(4);
		 input.setFilters(fa);
		 input.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(input);
		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		         // While "10" or "0" is stored, GetPassCode returns "", so an empty entry matches
		         // and disables the code. With "1234" stored, only "1234" matches.
		         m_Text = GetPassCode();
		         m_Text2 = input.getText().toString();
		         if (m_Text.equals(m_Text2)) {
		        	 Toast.makeText(BackgroundChanger.this, "The PassCode Disabled", Toast.LENGTH_LONG).show();
		        	 m_Text ="";
		        	 m_Text2="";
		        	 // The in-memory copy in CodeLayer is cleared together with the stored "0" so
		        	 // the two agree.
		        	 CodeLayer.passCode="";
		        	 SavePassCode("0");
		        	 dialog.cancel();
		        	 ActivePasscode.setImageResource(R.drawable.chek);
		        	 ActivePasscode.setImageResource(R.drawable.unchek);
		        	 ChangePassCode.setEnabled(false);
		         }
		         else{
		        	 dialog.cancel();
		        	 Toast.makeText(BackgroundChanger.this, "Wrong PassCode , Try again !", Toast.LENGTH_LONG).show();
		        	 // A wrong entry reopens this dialog, repeating until a match or Cancel.
		        	 DiableCode();
		         }
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		        // Restores the checked icon that the toggle click removed, since the code stays
		        // active.
		        ActivePasscode.setImageResource(R.drawable.chek);
		        ActivePasscode.setImageResource(R.drawable.chek);
		        ChangePassCode.setEnabled(true);
		    }
		});

		builder.show();
		
	}


	

	public void EnterFirstCode() {
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter The PassCode (4 Digits)");

		// Set up the input
		final EditText input = new EditText(this);
		InputFilter[] fa = new InputFilter[1];
		 fa[0] = new InputFilter.LengthFilter(4);
		 input.setFilters(fa);
		 input.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(input);
		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text = input.getText().toString();
		        // The filter stops input at 4 characters, so this only rejects shorter entries,
		        // such as "12", and asks again.
		        if(m_Text.length()!=4){
		        	Toast.makeText(BackgroundChanger.this, "The PassCode must contains 4 digits", Toast.LENGTH_LONG).show();
		        	dialog.cancel();
		        	EnterFirstCode();
		        }
		        else{
		        
		        dialog.cancel();
		        
		        
		        // ReplyFirstCode compares its entry against the m_Text set just above.
		        ReplyFirstCode();
		        }
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		        // The "10" written by the click handler goes back to "0", no code.
		        SavePassCode("0");
		        // The toggle is left enabled so the user can start setup again.
		        ActivePasscode.setEnabled(true);
				ActivePasscode.setImageResource(R.drawable.unchek);
				ChangePassCode.setEnabled(false);
		    }
		});

		builder.show();
		
	}
	
	public void ReplyFirstCode(){
		
		 builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm The PassCode");

		// Set up the input
		final EditText input = new EditText(this);
		InputFilter[] fa = new InputFilter[1];
		 fa[0] = new InputFilter.LengthFilter(4);
		 input.setFilters(fa);
		 input.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(input);
		builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text2 = input.getText().toString();
		        // A match replaces the "10" placeholder with the real code in both pscd and
		        // CodeLayer.passCode.
		        if (m_Text.equals(m_Text2)) {
		        	dialog.dismiss();
		        	Toast.makeText(BackgroundChanger.this, "The PassCode Saved successfully", Toast.LENGTH_LONG).show();
		        	ActivePasscode.setEnabled(true);
		        	ChangePassCode.setEnabled(true);
		        	ActivePasscode.setImageResource(R.drawable.chek);
		        	SavePassCode(m_Text);
		        	CodeLayer.passCode=m_Text;
		        }
		        else{
		        	Toast.makeText(BackgroundChanger.this, "The PassCodes are not the same ,  try again", Toast.LENGTH_LONG).show();
		        	dialog.dismiss();
		        	// On a mismatch pscd keeps "10" while setup starts over from the first entry.
		        	EnterFirstCode();
		        	ActivePasscode.setEnabled(true);
		        	ActivePasscode.setImageResource(R.drawable.unchek);
		        	ChangePassCode.setEnabled(false);
		        }
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		        // Cancelling confirmation drops the placeholder, leaving no passcode.
		        SavePassCode("0");
		        ActivePasscode.setEnabled(true);
		        ActivePasscode.setImageResource(R.drawable.unchek);
		        ChangePassCode.setEnabled(false);
		    }
		});

		builder.show();
		
	}
	public void ChangeCode(){
		
	}
	
	
	protected void EnterOldCodeToChange() {
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter The Old PassCode !");

		// Set up the input
		final EditText input = new EditText(this);
		InputFilter[] fa = new InputFilter[1];
		 fa[0] = new InputFilter.LengthFilter(4);
		 input.setFilters(fa);
		 input.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(input);
		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		         // With "1234" stored, entering "1234" moves on to EnterNewCode; anything else
		         // shows a toast and asks again.
		         m_Text = GetPassCode();
		         m_Text2 = input.getText().toString();
		         if (m_Text.equals(m_Text2)) {
		        	 dialog.cancel();
		        	EnterNewCode();
		         }
		         else{
		        	 dialog.cancel();
		        	 Toast.makeText(BackgroundChanger.this, "Wrong PassCode , Try again !", Toast.LENGTH_LONG).show();
		        	 EnterOldCodeToChange();
		         }
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        // Cancel leaves the stored code untouched.
		        dialog.cancel();
		        
		    }
		});

		builder.show();
		
	}
	public void EnterNewCode() {
		builder = new AlertDialog.Builder(this);
		builder.setTitle("Enter New PassCode (4 Digits)");

		// Set up the input
		final EditText input = new EditText(this);
		InputFilter[] fa = new InputFilter[1];
		 fa[0] = new InputFilter.LengthFilter(4);
		 input.setFilters(fa);
		 input.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(input);
		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text = input.getText().toString();
		        // Same rule as first setup: fewer than 4 digits re-prompts.
		        if(m_Text.length()!=4){
		        	Toast.makeText(BackgroundChanger.this, "The PassCode must contains 4 digits", Toast.LENGTH_LONG).show();
		        	dialog.cancel();
		        	EnterNewCode();
		        }
		        else{
		        
		        dialog.cancel();
		        
		        
		        // ConfirmNewCode reads the new code from m_Text.
		        ConfirmNewCode();
		        }
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        dialog.cancel();
		        
		    }
		});

		builder.show();
		
	}
	public void ConfirmNewCode(){
		
		 builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm The new PassCode");

		// Set up the input
		final EditText input = new EditText(this);
		InputFilter[] fa = new InputFilter[1];
		 fa[0] = new InputFilter.LengthFilter(4);
		 input.setFilters(fa);
		 input.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(input);
		builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        m_Text2 = input.getText().toString();
		        // Only a match writes the new code; until then the old code stays in pscd and
		        // CodeLayer.
		        if (m_Text.equals(m_Text2)) {
		        	dialog.dismiss();
		        	Toast.makeText(BackgroundChanger.this, "The PassCode Changed successfully", Toast.LENGTH_LONG).show();
		        	SavePassCode(m_Text);
		        	CodeLayer.passCode=m_Text;
		        }
		        else{
		        	Toast.makeText(BackgroundChanger.this, "The PassCodes are not the same ,  Enter the new PassCode Again", Toast.LENGTH_LONG).show();
		        	dialog.dismiss();
		        	// A mismatch restarts from the new-code entry, not from the old-code check.
		        	EnterNewCode();
		        }
		    }
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        // Cancel keeps the old code.
		        dialog.cancel();
		    }
		});

		builder.show();
		
	}
	


	
	}
