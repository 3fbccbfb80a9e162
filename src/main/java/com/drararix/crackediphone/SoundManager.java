package com.drararix.crackediphone;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	  //We create a map, and we will use an index to call a sound.
	  private HashMap<Integer, Integer> mSoundPoolMap;
	  //This is for updating the volume
	  private AudioManager  mAudioManager;
	  private Context mContext;
	  //The main sound pool class
	  private SoundPool mSoundPool;
	  
	  /**
	   * There is one shared instance. cleanup clears it, so the next getInstance builds a new one
	   * that needs initSounds again.
	   */
	  private static SoundManager _instance;
	  
	  //Allows you to access the SoundManager functions
	  //from anywhere in your code.
	  //Use:
	  //SoundManager.getInstance().initSounds(getApplicationContext());
	  //SoundManager.getInstance().addSound(sound index, sound resource id);
	  //SoundManager.getInstance().playSound(index, speed);


	  public static synchronized SoundManager getInstance()
	  {
		    if (SoundManager._instance == null)
		    	_instance = new  SoundManager();
		    return _instance;
	  }

	  private SoundManager()
	  { 
	  }

	  //Load the sounds
	  public void initSounds( Context theContext ) 
	  { 
	          mContext = theContext;
	          // At most 4 sounds play at once.
	          mSoundPool =  new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	          mSoundPoolMap = new HashMap<Integer, Integer>(); 
	          mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	    }

	  //Add a new Sound to the SoundPool
	    public void addSound(int index,int soundResId)
	    {
	    	// The map goes from caller index to SoundPool sound ID. Loading is asynchronous.
	    	// Reusing an index replaces the map entry.
	    	mSoundPoolMap.put(index, mSoundPool.load(mContext, soundResId, 1));
	    }

	    //Plays a Sound
	    public void playSound(int index,float speed)
	    {
	        //Getting the user sound settings
	        float streamVolumeCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC );
	        float streamVolumeMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC );
	        // Int volumes become floats before the division. For example, 7 of 15 gives about 0.47
	        // rather than 0.
	        float volume = streamVolumeCurrent / streamVolumeMax;
	        // The index must have been added first. Otherwise get returns null and unboxing it
	        // throws a NullPointerException. A loop of 0 plays the sound once.
	        mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 3, 0, speed);
	    }

	    public void stopSound(int index)
	    { 
	        mSoundPool.stop(mSoundPoolMap.get(index));
	    }

	    public void cleanup() 
	    {  
	          mSoundPool.release();
	          mSoundPool = null;
	          mSoundPoolMap.clear();
	          mAudioManager.unloadSoundEffects(); 
	          _instance = null;
	    }
}
