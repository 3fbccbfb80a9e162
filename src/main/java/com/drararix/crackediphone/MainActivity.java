/*
 * Turns the screen into a crackable surface: one ImageView shows a randomly picked cracked
 * background, with a transparent display-sized bitmap layered over it, and each touch-down stamps
 * a crack image centred on the finger, plays a sound and vibrates. The field current_bullet picks
 * both the crack image in shotsArray and the sound of the same index in SoundManager. The options
 * menu cycles that index, resets the overlay, shares a screenshot or opens the about dialog. Ads
 * load in onCreate, and the ad layout is made visible once an ad arrives.
 */
package com.drararix.crackediphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.pad.android.xappad.AdController;

import java.util.Random;

public class MainActivity extends Activity implements View.OnTouchListener, AdListener{
	float centerx=0.0f;
	float centery=0.0f;
	ImageView imageView;
	Bitmap bitmap;
	Canvas canvas;
	Paint paint;
	private Vibrator vib;
	/**
	 * Entries 0 to 2 line up with the sound indices added in onCreate, so both must keep the same
	 * length.
	 */
	private Bitmap[] shotsArray = new Bitmap[3];
	Random iphonePicRandom =new  Random();
	private int []iphoneBackArray= {R.drawable.cracked1,R.drawable.cracked2};
	
	private SoundManager sound;
	Random picRandom=null;
	private static final int MENU_UPDATE_RESET_SCREEN=0;
	private static final int MENU_HIDE_AD=1;
	private static final int MENU_SET_BULLET=2;
	private static final int MENU_SET_SHARE=3;
	private static final int MENU_ABOUT=4;
	private int current_bullet=0;
	private AdView adView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Removes the title bar and sets the application to full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        
        imageView = findViewById(R.id.imageView1);
        imageView.setOnTouchListener(this);
        initPaintBitmap();
        //loading sound
        sound = SoundManager.getInstance();
        sound.initSounds(this);
        sound.addSound(0, R.raw.glass1);
        sound.addSound(1, R.raw.pop);
        sound.addSound(2, R.raw.pop);
        // shoot image random
        picRandom= new  Random();
        shotsArray[0] = BitmapFactory.decodeResource(getResources(), R.drawable.shoot7);
        shotsArray[1] = BitmapFactory.decodeResource(getResources(), R.drawable.shoot8);
        shotsArray[2] = BitmapFactory.decodeResource(getResources(), R.drawable.shoot9);
        
        vib=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        // Two controllers with different keys each load a notification at every create.
        AdController mycontroller=new AdController(getApplicationContext(), "XAPPAD_APP_ID_MAIN_1");
        mycontroller.loadNotification();
        AdController mycontroller2=new AdController(getApplicationContext(), "XAPPAD_APP_ID_MAIN_2");
        mycontroller2.loadNotification();
         
        // Start admob ad
        StartAdmobAds();
    }
    
    private void StartAdmobAds() {
    	 adView = this.findViewById(R.id.adView);
    	 adView.setAdListener(this);
    	 
    	 AdRequest adRequest = new AdRequest();
    	 adView.loadAd(adRequest);
	}
    
    
    private void initPaintBitmap(){
    	Display currentDisplay = getWindowManager().getDefaultDisplay();
		 float dw = currentDisplay.getWidth();
		 float dh = currentDisplay.getHeight();
        // The bitmap is sized in display pixels, so a 480x800 screen gives 480*800*4 = 1,536,000
        // bytes; each call makes a fresh blank bitmap and canvas, which drops all earlier cracks.
        bitmap = Bitmap.createBitmap((int) dw, (int) dh, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        imageView.setImageBitmap(bitmap);
        // With two drawables, nextInt(2) yields 0 or 1, so a reset may switch the background.
        imageView.setBackgroundResource(iphoneBackArray[iphonePicRandom.nextInt(iphoneBackArray.length)]);
	}
    
// DRAW SHOT PIC AT TOUCH POINT
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			//shoot random choice
			if (useRandom)
				current_bullet = picRandom.nextInt(shotsArray.length);
			
			sound.playSound(current_bullet, 1.0f);
			// Integer division, so an odd width of 101 gives 50; a 100-wide image touched at x=200
			// is drawn from x=150, centring it on the finger.
			centerx = shotsArray[current_bullet].getWidth()/2;
			centery = shotsArray[current_bullet].getHeight()/2;
			canvas.drawBitmap(shotsArray[current_bullet],  event.getX() - centerx, event.getY() - centery, null);
			// Drawing into the bitmap does not redraw the view by itself, so invalidate is needed
			// to show the new crack.
			imageView.invalidate();
			//Vibrator 
			vib.vibrate(100);
			break;
		}
		// Returning true keeps the rest of the gesture coming here, but only ACTION_DOWN draws, so
		// dragging leaves no trail.
		return true;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_UPDATE_RESET_SCREEN, 0, "Reset Screen").setIcon(android.R.drawable.ic_menu_mylocation);//Reset Bitmap
		menu.add(0, MENU_SET_BULLET, 2, "Change Crack").setIcon(android.R.drawable.ic_menu_preferences);//Change Crack
		menu.add(0, MENU_SET_SHARE, 3, "Share crack image").setIcon(android.R.drawable.ic_menu_info_details);//share
		menu.add(0, MENU_ABOUT, 4, "About").setIcon(android.R.drawable.ic_menu_help);//About
		return true;
	}
	 private boolean useRandom=false;
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {	
		// Unknown ids return false so the framework can handle them.
		boolean result = true;
		switch (item.getItemId()) {
		case MENU_UPDATE_RESET_SCREEN:
			initPaintBitmap();
			break;
		case MENU_SET_BULLET:
			// This cycles 0, 1, 2, 0.
			current_bullet++;
			if (current_bullet>=shotsArray.length)
				current_bullet=0;
			break;
		case MENU_SET_SHARE:
			ShareImage();
			break;
		case MENU_ABOUT:
			ShowAboutDlg();
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
	 
	private void ShareImage(){
		// The root view covers the whole window, so the screenshot includes the ad area as well as
		// the cracks.
		View rootView = findViewById(R.id.root).getRootView();
		 rootView.setDrawingCacheEnabled(true);
		 Bitmap screenshot = rootView.getDrawingCache();
		 // insertImage returns the new content URI as a string, or null when saving fails, in
		 // which case nothing is shared.
		 String path =
		 MediaStore.Images.Media.insertImage(getContentResolver(), screenshot,
		 "Cracked iPhone 4S","Screenshot took from Cracked iPhone 4S app"); 
		 if (path == null)
			 return;
		 Uri screenshotUri = Uri.parse(path);
		 	
		 Intent sharePicIntent = new Intent(Intent.ACTION_SEND);
		 sharePicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 sharePicIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
		 sharePicIntent.setType("image/png");
		 startActivity(Intent.createChooser(sharePicIntent,"Share image using"));
	}
	
	private void ShowAboutDlg() {
		try {
			// A NameNotFoundException from the builder is only logged, and no dialog appears.
			AlertDialog alert = Utils.AboutDialogBuilder.create(this);
			alert.show();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		try{
			// The bitmap is detached on pause and rebuilt on resume, so cracks never survive
			// leaving the screen.
			imageView.setImageBitmap(null);
		}catch(Exception ex){
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		try{
			
			// This also runs right after onCreate, replacing the overlay and background chosen
			// there.
			initPaintBitmap();

		}catch(Exception ex){
		}
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	try{
    		// cleanup releases the pool and clears the singleton, so a later getInstance builds a
    		// new manager; any exception is swallowed.
    		sound.cleanup();
    	}catch(Exception ex){
    	}
    }



	/**
	 * These empty callbacks exist only to satisfy AdListener.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
	}



	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}



	@Override
	public void onLeaveApplication(Ad ad) {
	}



	@Override
	public void onPresentScreen(Ad ad) {
	}



	@Override
	public void onReceiveAd(Ad ad) {
		  // The layout is only ever shown here; a failed ad leaves it as it was.
		  RelativeLayout adLayout = findViewById(R.id.adlayout);
		  if (adLayout.getVisibility() == View.GONE)
			  adLayout.setVisibility(View.VISIBLE);
	}

}
