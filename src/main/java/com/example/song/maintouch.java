/*
 * Shows one song page inside a gallery and plays its music through two MediaPlayer objects that
 * are always created, started, paused, stopped and released together. onCreate turns the incoming
 * number and "sel" string into two values: a gallery position, and an index (numuc) into the
 * resource arrays passed to MediaPlayer.create. A panel with home, play/pause, stop and help
 * buttons can be shown at start, by the menu key or from the long-press context menu, and each of
 * these paths wires the same button handlers. The context menu also saves the panel's text size
 * and show/hide choice in the "setting" preferences that onCreate reads. A two-finger pinch
 * resizes the selected gallery page.
 */
package com.example.song;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Listens to touches on the gallery itself so pinch gestures can be caught before the gallery
 * scrolls.
 */
public class maintouch extends Activity implements OnTouchListener{
	/**
	 * mplay and mplayc form a pair that is started and paused back to back; code that touches
	 * mplayc assumes it is non-null whenever mplay is.
	 */
	public MediaPlayer mplay;
	public MediaPlayer mplayc;
	TextView hometext,playtext,stoptext,helptext;
	/**
	 * Help popup; it is kept so the menu key or the popup's own click can dismiss it and then set
	 * it back to null.
	 */
	private PopupWindow pop;
	View help;
	/**
	 * page is the screen that opened this one ("main" or "search"), which decides how Back leaves.
	 * plys blocks Play: "n" means no music file and "m" means a contents page; the empty default
	 * allows playing.
	 */
	String page="maintouch",plys="";
	/**
	 * nui starts as the incoming number and is rewritten into a gallery position; numuc is the
	 * array index used when Play creates the players.
	 */
	int nui=0;int numuc=0;
	/**
	 * Fixed offsets added last to the gallery position for "xb" (skip) and "db" (dbskip).
	 */
	int skip=19;
	int dbskip=16;
	private MyGallery gallery;
    public static int screenWidth;
    public static int screenHeight;
    String sele;
    private boolean mstate = false;	//判斷MENU狀態
    private boolean onpause=false;//判斷是否暫停
    private boolean stopped=false;//離開畫面時是否暫停了音樂
    /**
     * Finger spacing in pixels when the current pinch step began; it is compared with afterLenght
     * on each move.
     */
    private float beforeLenght = 0.0f;
    private float afterLenght = 0.0f;
    private boolean isScale = false;
    /**
     * Scale already applied to the selected page; 1.0 is the 480x854 size used in onTouch.
     */
    private float currentScale = 1.0f;
    private int _position;
    private SharedPreferences shareds;
    int sshowhide,stextsizes,stsize;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls have to stay
		// above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隱藏最上方的標題欄
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//隱藏系統狀態欄
		setContentView(R.layout.contents);
		RelativeLayout linear=(RelativeLayout)findViewById(R.id.linear);
		// Long-pressing the layout opens the context menu built in onCreateContextMenu.
		registerForContextMenu(linear);
		View menu=findViewById(R.id.menu2);
		menu.setVisibility(View.INVISIBLE);
		Bundle bundle = this.getIntent().getExtras();//接受得到的索引值
		nui = bundle.getInt("nu");
		sele = bundle.getString("sel");
		page=bundle.getString("page");
		// Default index for every selection; only "xb" replaces it with its own range table below.
		numuc=nui-1;
		shareds = getSharedPreferences("setting",MODE_PRIVATE);//讀取設定存檔資料
		stextsizes = shareds.getInt("stextsize", 30);
		sshowhide = shareds.getInt("setshowhide", 0);
		// The selection string decides both the gallery mapping and the arrays Play uses, and this
		// branch must run before the adapter is built at the gallery setup, because "xbm" and
		// "dbm" are rewritten there.
		if(sele.equals("db"))
		{			
	     numuc=nui-1;
	     // Each range moves the position forward by a larger amount as the number grows, then
	     // dbskip is added. Example: nu=200 falls in 189..310, so 200+6=206, then 206+16=222;
	     // numuc stays 199. Numbers up to 128 only get dbskip, e.g. 100 becomes 116.
	     if(nui>128&&nui<153){nui=nui+1;}
	     else if(nui>152&&nui<189){nui=nui+5;}
	     else if(nui>188&&nui<311){nui=nui+6;}
	     else if(nui>310&&nui<317){nui=nui+7;}
	     else if(nui>316&&nui<389){nui=nui+8;}
	     else if(nui>388&&nui<466){nui=nui+10;}
	     else if(nui>465&&nui<470){nui=nui+12;}
	     else if(nui>469&&nui<718){nui=nui+13;}
	     else if(nui>717&&nui<759){nui=nui+14;}
	     else if(nui>758&&nui<777){nui=nui+15;}
	     else if(nui>776&&nui<787){nui=nui+16;}
	     
	     // dbskip is added for every "db" number, including those matched by no range above.
	     nui=nui+dbskip;
		}
		else if(sele.equals("xb"))
		{		
		  // numuc indexes mb.mbs and mbc.mbcs. Each hundred-block of "xb" numbers maps onto a run
		  // in those arrays. Example: nu=415 gives numuc 415-261=154. Numbers outside every listed
		  // run set plys to "n", so Play shows a toast and never reads the arrays.
		  if(nui>0&&nui<28){numuc=nui-1;}
		  else if(nui>100&&nui<138){numuc=nui-74;}
		  else if(nui>200&&nui<248){numuc=nui-137;}
		  else if(nui>300&&nui<330){numuc=nui-190;}
		  else if(nui>400&&nui<430){numuc=nui-261;}
		  else if(nui>500&&nui<534){numuc=nui-332;}
		  else if(nui>600&&nui<619){numuc=nui-399;}
		  else if(nui>700&&nui<753){numuc=nui-481;}
		  else if(nui>800&&nui<850){numuc=nui-529;}
		  else if(nui>900&&nui<916){numuc=nui-580;}
		  else if(nui>1000&&nui<1006){numuc=nui-665;}
		  else{plys="n";}//範圍外的編號沒有MIDI檔
		  
		  // Second table: the gallery position. Its ranges are wider than the numuc table above,
		  // so numbers such as 30 still open a page while Play reports that there is no file.
		  if(nui>0&&nui<38)
		  {
				// Example: nu=35 becomes 36 because it is above 9, then 37 because 36-1=35 is
				// above 32, and with skip added the position is 56. nu=5 stays 5 and becomes 24.
				if(nui>9){nui=nui+1;}
				if((nui-1)>32){nui=nui+1;}
		  }            
		  else if(nui>100&&nui<151)
		  {
			// Example: nu=149 becomes 150, then 150-61=89, and 108 after skip.
			if(nui>148){nui=nui+1;}				
			nui=nui-61;
		  }
		  else if(nui>200&&nui<259)
		  {
			  if(nui>257){nui=nui+2;}
			  nui=nui-110;	
		  }
		  else if(nui>300&&nui<350)
		  {nui=nui-150;
		  }
		  else if(nui>400&&nui<471)
		  {
			  	// Each later test subtracts the increments made so far, so it compares the
			  	// original number. The thresholds rise, so a test only fires if all earlier ones
			  	// did. Example: nu=460 passes the first four tests and becomes 464, then
			  	// 464-201=263, and 282 after skip. nu=415 passes none and becomes 214, then 233.
			  	if(nui>440){nui=nui+1;}
				if(nui-1>449){nui=nui+1;}	
				if(nui-2>451){nui=nui+1;}	
				if(nui-3>453){nui=nui+1;}	
				if(nui-4>468){nui=nui+1;}
				if(nui-5>469){nui=nui+1;}			
				nui=nui-201;	
		  }
		  else if(nui>500&&nui<544)
		  {
			  	if(nui>512){nui=nui+1;}
				if(nui-1>538){nui=nui+1;}	
				if(nui-2>541){nui=nui+1;}	
				nui=nui-225;
		  }
		  else if(nui>600&&nui<630)
		  {nui=nui-279;
		  }
		  else if(nui>700&&nui<763)
		  {
			  	// Example: nu=754 becomes 756, and 756-2 equals 754, so it drops back to 755; then
			  	// 755-350=405, and 424 after skip.
			  	if(nui>702){nui=nui+2;}
				if(nui-2==754){nui=nui-1;}			  
				nui=nui-350;	
		  }
		  else if(nui>800&&nui<881)
		  {
			  	if(nui>875){nui=nui+1;}			  
			  	nui=nui-386;	
		  }
		  else if(nui>900&&nui<931)
		  {
			  	if(nui>909){nui=nui+2;}
			  	if(nui-2>921){nui=nui+1;}
			  	if(nui-3>926){nui=nui+1;}
			  	nui=nui-405;	
		  }
		  else if(nui>1000&&nui<1006)
		  {nui=nui-471;			  
		  }
		 // skip is added for every "xb" number, even one that matched no range and so keeps its
		 // raw value.
		 nui=nui+skip;
		}
		else if(sele.equals("n"))
		{
	   // "n" pages sit 4 positions after their number; Play for this selection only shows a toast.
	   nui=nui+4;
		}
		else if(sele.equals("nm"))
		{
			// "nm" always opens position 1, whatever number was passed.
			nui=1;
		}
		else if(sele.equals("xbm"))
		{
			// The "m" variants reuse the "xb" or "db" gallery but keep the raw number as the
			// position, and plys="m" makes Play refuse.
			sele="xb";plys="m";
		}
		else if(sele.equals("dbm"))
		{
			sele="db";plys="m";
		}
		// _position is only read by setSelection, which must follow setAdapter so the position
		// exists.
		_position=nui;
		gallery = (MyGallery)findViewById(R.id.g1);
		gallery.setVerticalFadingEdgeEnabled(false);
	    gallery.setHorizontalFadingEdgeEnabled(false);
		// The adapter receives sele after the "xbm"/"dbm" rewrite, so those open the plain "xb" or
		// "db" pages.
		gallery.setAdapter(new GalleryAdapter(this,sele));		
		gallery.setOnTouchListener(this);
		gallery.setSelection(_position);
		screenWidth =getWindow().getWindowManager().getDefaultDisplay().getWidth(); // Deprecated
        screenHeight =getWindow().getWindowManager().getDefaultDisplay().getHeight(); // Deprecated
        // When the saved setting is 1, the panel starts visible and its buttons are wired now,
        // with mstate true so the first menu-key press hides it. Otherwise the buttons stay
        // unwired until the menu key or the context menu shows the panel. Here the help button
        // only shows a toast; the other two paths open the help popup.
        if(sshowhide==1)
        {
        	menu.setVisibility(View.VISIBLE);
    		mstate = true;
            View home=menu.findViewById(R.id.retn);					
    		View ply=menu.findViewById(R.id.play);
    		View paus=menu.findViewById(R.id.paus);
    		View grn=menu.findViewById(R.id.grn); 
    		hometext=(TextView)findViewById(R.id.homet);
    		playtext=(TextView)findViewById(R.id.playt);
    		stoptext=(TextView)findViewById(R.id.stopt);
    		helptext=(TextView)findViewById(R.id.helpt);
    		hometext.setTextSize(stextsizes);
    	    playtext.setTextSize(stextsizes);
    	    stoptext.setTextSize(stextsizes);
    	    helptext.setTextSize(stextsizes);
    		home.setOnClickListener(new OnClickListener(){		    		
    			 public void onClick(View s) {
    				 // Home stops and releases both players before leaving, so no music outlives
    				 // the screen, then opens MainActivity and finishes this one.
    				 if(mplay!=null)
   					{
   						mplay.stop();
   						mplayc.stop();
   						mplay.release();mplayc.release();
   						mplay=null;
   						mplayc=null;
   					}
   					Intent  intent	=new Intent () ;
   				 	intent.setClass(maintouch.this, MainActivity.class);
   					startActivity(intent);
   					finish();	 
   					mstate = false;
    			 }
    	    }); 
    		ply.setOnClickListener(new OnClickListener(){		    		
    			 public void onClick(View s) {
    				 if(plys.equals("n"))
    				 {
       					 Toast.makeText(maintouch.this, "對不起!新的詩歌還沒有MIDI檔.", Toast.LENGTH_SHORT).show();  					 
    				 }
    				 else if(plys.equals("m"))
    				 {
    					 Toast.makeText(maintouch.this, "對不起!目錄不能播放", Toast.LENGTH_SHORT).show();
    				 }
    				 else
    				 {
    					// One button both pauses and resumes: existing players that are playing or
    					// flagged as paused are toggled, and the label shows the resulting state.
    					// Only when there is no active pair are new players created.
    					if(mplay!=null&&(mplay.isPlaying()||onpause))
    					{
    						if(onpause)
    						{							
    							mplay.start();
    							mplayc.start();
    							onpause=false;
    							playtext.setText("播放");
    						}
    						else
    						{
    							mplay.pause();
    							mplayc.pause();
    							playtext.setText("暫停");
    							onpause=true;
    						}											
    					}
    					else   				 
    				 {

    				    // Any old players are released before being replaced, so a finished pair
    				    // does not leak when Play starts the song again from its start.
    				    if(sele.equals("db"))
    				    {
    				     if(mplay!=null)mplay.release();
    	    		     mplay=MediaPlayer.create(maintouch.this, mdb.mid[numuc]);
    	    		     if(mplayc!=null)mplayc.release();
    	    		     mplayc=MediaPlayer.create(maintouch.this, mdbc.midc[numuc]);
    				    }
    				    else if(sele.equals("xb"))
    				    {
    				     if(mplay!=null)mplay.release();
    	    		     mplay=MediaPlayer.create(maintouch.this, mb.mbs[numuc]);
    	    		     if(mplayc!=null)mplayc.release();
    	    		     mplayc=MediaPlayer.create(maintouch.this, mbc.mbcs[numuc]);
    				    }
    				    else if(sele.equals("n"))
    				    {
    				    	Toast.makeText(maintouch.this, "對不起!新歌頌詠目前沒有播放文件", Toast.LENGTH_SHORT).show();
    				    }
    					try
    					{
    						mplay.start();
        					mplayc.start();
    						playtext.setText("播放");
    					}
    					catch (Exception e)
    					{
    						e.printStackTrace();
    					}
    				 }
    				 }  
    			 }
    	    });
    		paus.setOnClickListener(new OnClickListener(){		    		
   			 public void onClick(View s) {
   				// Stop releases and nulls both players rather than keeping them, so the next Play
   				// starts a fresh pair from the beginning.
   				if(mplay!=null)
   				{
					mplay.stop();
					mplayc.stop();
					mplay.release();mplayc.release();
					onpause=false;
					mplay=null;
					mplayc=null;	
					playtext.setText("播放");		
   				}
   			 }
   	    }); 
    		// Help button in the start-up panel; the menu-key and context-menu paths open the help
    		// popup instead.
    		grn.setOnClickListener(new OnClickListener(){
    			 public void onClick(View s) {
    				Toast.makeText(maintouch.this, "开发中", Toast.LENGTH_SHORT).show();
   			 }
   	    });  
    		}
        else
        {
        	menu.setVisibility(View.INVISIBLE);
    		mstate = false;
        }
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key toggles the panel through mstate; any open help popup is dismissed first,
		// so it never stays over a hidden panel.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (pop!=null) {
		   	    // 关闭popup window
				pop.dismiss();
				pop=null;
			}
			// The handlers are attached again each time the panel is shown; each new listener
			// replaces the previous one on the same view.
			if (!mstate) {
				mstate = true;
			    View menu=findViewById(R.id.menu2);
				menu.setVisibility(View.VISIBLE);
				View home=menu.findViewById(R.id.retn);					
	    		View ply=menu.findViewById(R.id.play);
	    		View paus=menu.findViewById(R.id.paus);
	    		View grn=menu.findViewById(R.id.grn); 
	    		hometext=(TextView)findViewById(R.id.homet);
	    		playtext=(TextView)findViewById(R.id.playt);
	    		stoptext=(TextView)findViewById(R.id.stopt);
	    		helptext=(TextView)findViewById(R.id.helpt);
	    		hometext.setTextSize(stextsizes);
	    	    playtext.setTextSize(stextsizes);
	    	    stoptext.setTextSize(stextsizes);
	    	    helptext.setTextSize(stextsizes);
	    		home.setOnClickListener(new OnClickListener(){		    		
	    			 public void onClick(View s) {
	    				if(mplay!=null)
	   					{
	   						mplay.stop();
	   						mplayc.stop();
	   						mplay.release();mplayc.release();
	   						mplay=null;
	   						mplayc=null;						
	   					}
	    				Intent  intent	=new Intent () ;
	   				 	intent.setClass(maintouch.this, MainActivity.class);
	   					startActivity(intent);
	   					finish();	 
	   					mstate = false;
	    			 }
	    	    });				
	    		ply.setOnClickListener(new OnClickListener(){		    		
	    			 public void onClick(View s) {
	    				 if(plys.equals("n"))
	    				 {
	       					 Toast.makeText(maintouch.this, "對不起!新的詩歌還沒有MIDI檔.", Toast.LENGTH_SHORT).show();
	    				 }
	    				 else if(plys.equals("m"))
	    				 {
	    					 Toast.makeText(maintouch.this, "對不起!目錄不能播放", Toast.LENGTH_SHORT).show();
	    				 }
	    				 else if(sele.equals("n"))
	    				    {
	    				    	Toast.makeText(maintouch.this, "對不起!新歌頌詠目前沒有播放文件", Toast.LENGTH_SHORT).show();
	    				    }
	    				 else
	    				 {
	    				if(mplay!=null&&(mplay.isPlaying()||onpause))
    					{
    						if(onpause)
    						{							
    							mplay.start();
    							mplayc.start();
    							onpause=false;
    							playtext.setText("播放");
    						}
    						else
    						{
    							mplay.pause();
    							mplayc.pause();
    							playtext.setText("暫停");
    							onpause=true;
    						}											
    					}
    					else   				 
	    				 {

	    				    if(sele.equals("db"))
	    				    {
	    				     if(mplay!=null)mplay.release();
		    		     	 mplay=MediaPlayer.create(maintouch.this, mdb.mid[numuc]);
		    		     	 if(mplayc!=null)mplayc.release();
		    		     	 mplayc=MediaPlayer.create(maintouch.this, mdbc.midc[numuc]);
	    				    }
	    				    else if(sele.equals("xb"))
	    				    {
	    				     if(mplay!=null)mplay.release();
		    		     	 mplay=MediaPlayer.create(maintouch.this, mb.mbs[numuc]);
		    		     	 if(mplayc!=null)mplayc.release();
		    		     	 mplayc=MediaPlayer.create(maintouch.this, mbc.mbcs[numuc]);
	    				    }	    				    
	    					try
	    					{
        						mplay.start();
    							mplayc.start();
	    						playtext.setText("播放");
	    					}
	    					catch (Exception e)
	    					{
	    						e.printStackTrace();
	    					}
	    				}
	    				 }
	    				 
	    			 }
	    	    });
	    		paus.setOnClickListener(new OnClickListener(){		    		
	   			 public void onClick(View s) {
	   				if(mplay!=null)
	   				{
						mplay.stop();
						mplayc.stop();
						mplay.release();mplayc.release();
						onpause=false;
						mplay=null;	
						mplayc=null;
						playtext.setText("播放");	
	   				}
	   			 }
	   	    }); 
	    		grn.setOnClickListener(new OnClickListener(){
	    			 public void onClick(View s) {
    				help=	getLayoutInflater().inflate(R.layout.help,null);
    				pop=new PopupWindow(help,getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight());
    				pop.showAtLocation(help,Gravity.BOTTOM, 0, 0);
    				View aboutl= help.findViewById(R.id.help);
    				aboutl.setOnClickListener(new OnClickListener(){
    	    			 public void onClick(View s) {
    	    				pop.dismiss();
    	    				pop=null;
        				 }
        	    	});																 													 
	    			 }
	    	    });
			} else {
				// 若是選單已顯示則隱藏MENU
				mstate = false;
			    View menu=findViewById(R.id.menu2);
				menu.setVisibility(View.INVISIBLE);
				
			}
			// Returning false after the toggle keeps the key from being reported as handled.
			return false;
		} else if(keyCode==KeyEvent.KEYCODE_BACK){
			// Both exits stop and release the pair first. From "main" a fresh MainActivity is
			// started; from "search" the original intent is returned with RESULT_OK so the caller
			// can resume. Other page values fall through to the default key handling only.
			if(page.equals("main"))
			{
				if(mplay!=null)//按回上頁時停止音樂
				{
					mplay.stop();
					mplayc.stop();
					mplay.release();mplayc.release();
					mplay=null;	
					mplayc=null;
				}
			    Intent  intent	=new Intent () ;
			    intent.setClass(maintouch.this, MainActivity.class);
			    startActivity(intent);
			    finish();								

			}
			else if(page.equals("search"))
			{
				if(mplay!=null)//按回上頁時停止音樂
				{
					mplay.stop();
					mplayc.stop();
					mplay.release();mplayc.release();
					mplay=null;	
					mplayc=null;
				}
				setResult(RESULT_OK, getIntent());//把結果回傳後回上頁
				finish();
			}
							
			}
		    // Every other key, and Back after the branches above, still goes to the default
		    // Activity handling.
		    return super.onKeyDown(keyCode, event);
		
		
	}
	/**
	 * Only two-finger gestures are handled; single-finger events return false so the gallery can
	 * still scroll and fling.
	 */
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // The second finger's arrival records the starting spacing; spacings of 5 px or less
            // are treated as too close to start a pinch.
            beforeLenght = spacing(event);
            if(beforeLenght > 5f){
                isScale = true;
            } 
            break;
        case MotionEvent.ACTION_UP:
            break;
        case MotionEvent.ACTION_POINTER_UP:
            isScale = false;
            break;
        case MotionEvent.ACTION_MOVE:        
            if(isScale){
                afterLenght = spacing(event);
                // Moves whose spacing has collapsed below 5 px are ignored without changing the
                // scale.
                if(afterLenght < 5f){
                    break;
                }
                // Change in spacing since the last applied step; changes of 5 px or less are not
                // applied but beforeLenght is kept, so small moves add up until they pass the
                // threshold.
                float scale = (afterLenght - beforeLenght);
                if(scale!=0){
                    if(Math.abs(scale) > 5.0f){
                        // Pixels of finger travel become a scale change relative to 854 px.
                        // Example: spacing goes from 200 to 285, so 85/854 is about 0.0995 and
                        // currentScale goes from 1.0 to about 1.0995.
                        scale = scale / 854;
                        
                        Animation myAnimation_Scale = new ScaleAnimation( currentScale, currentScale+scale, currentScale, currentScale+scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        myAnimation_Scale.setDuration(100);
                        myAnimation_Scale.setFillAfter(true);
                        myAnimation_Scale.setFillEnabled(true);
                        
                        currentScale += scale;
                        // The selected page is resized directly to 480x854 times the scale, e.g.
                        // about 527x939 at 1.0995; the int cast drops fractions.
                        gallery.getSelectedView().setLayoutParams(new Gallery.LayoutParams( (int)(480.0f*currentScale), (int)(currentScale*854.0f)) );
                                               
                        // The next step is measured from here, so scaling follows the fingers step
                        // by step instead of from the first touch.
                        beforeLenght = afterLenght;
                        
                    }
                    // 兩指距離有變化時消耗此事件
                    return true;
                }
            }
            break;
        }
        return false;
    }
	/**
	 * Straight-line distance between the first two pointers, e.g. offsets of 3 and 4 give 5.
	 * onTouch only calls it while a second pointer is down, as index 1 must exist.
	 */
	private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			 ContextMenuInfo menuInfo) {
		// Menu items come from content_menu; onContextItemSelected handles them by id.
		getMenuInflater().inflate(R.menu.content_menu, menu);
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// stu becomes the return value: true when the item was handled, false when showmenu hid
		// the panel or the id is not listed.
		boolean stu=false;
		View menu=findViewById(R.id.menu2);
		shareds = getSharedPreferences("setting",MODE_PRIVATE);//讀取設定存檔資料
		SharedPreferences.Editor editor = shareds.edit();
		hometext=(TextView)findViewById(R.id.homet);
	    playtext=(TextView)findViewById(R.id.playt);
	    stoptext=(TextView)findViewById(R.id.stopt);
	    helptext=(TextView)findViewById(R.id.helpt);
		switch (item.getItemId()) {
		case R.id.small:
			stsize=25;
			editor.putInt("stextsize", stsize).commit();
    	    hometext.setTextSize(stsize);
      	    playtext.setTextSize(stsize);
     	    stoptext.setTextSize(stsize);
       	    helptext.setTextSize(stsize);
			stu=true;
			break;
		case R.id.middle:
			stsize=30;
			editor.putInt("stextsize", stsize).commit();
    	    hometext.setTextSize(stsize);
      	    playtext.setTextSize(stsize);
     	    stoptext.setTextSize(stsize);
       	    helptext.setTextSize(stsize);
			stu=true;
			break;
		case R.id.lager:
			stsize=35;
			editor.putInt("stextsize", stsize).commit();
    	    hometext.setTextSize(stsize);
      	    playtext.setTextSize(stsize);
     	    stoptext.setTextSize(stsize);
       	    helptext.setTextSize(stsize);
			stu=true;
			break;
		case R.id.xlager:
			stsize=40;
			editor.putInt("stextsize", stsize).commit();
    	    hometext.setTextSize(stsize);
      	    playtext.setTextSize(stsize);
     	    stoptext.setTextSize(stsize);
       	    helptext.setTextSize(stsize);
			stu=true;
			break;
		// inc and dec start from the saved size (30 if none was saved) rather than the labels'
		// current size, and move it by 2 per press, e.g. 30 to 32 to 34; the result is saved and
		// applied to all four labels.
		case R.id.inc:
			shareds = getSharedPreferences("setting",MODE_PRIVATE);//讀取設定存檔資料
			stsize = shareds.getInt("stextsize", 30);
			stsize=stsize+2;
			editor.putInt("stextsize", stsize).commit();
    	    hometext.setTextSize(stsize);
      	    playtext.setTextSize(stsize);
     	    stoptext.setTextSize(stsize);
       	    helptext.setTextSize(stsize);
			stu=true;
			break;
		case R.id.dec:
			shareds = getSharedPreferences("setting",MODE_PRIVATE);//讀取設定存檔資料
			stsize = shareds.getInt("stextsize", 30);
			stsize=stsize-2;
			editor.putInt("stextsize", stsize).commit();
    	    hometext.setTextSize(stsize);
      	    playtext.setTextSize(stsize);
     	    stoptext.setTextSize(stsize);
       	    helptext.setTextSize(stsize);
			stu=true;			
			break;
		// Same toggle as the menu key, wiring the panel buttons with the size read when the screen
		// opened or after the last menu action.
		case R.id.showmenu:
		     if (!mstate) {
				mstate = true;
			    menu.setVisibility(View.VISIBLE);
				View home=menu.findViewById(R.id.retn);					
	    		View ply=menu.findViewById(R.id.play);
	    		View paus=menu.findViewById(R.id.paus);
	    		View grn=menu.findViewById(R.id.grn); 
	    		hometext=(TextView)findViewById(R.id.homet);
	    		playtext=(TextView)findViewById(R.id.playt);
	    		stoptext=(TextView)findViewById(R.id.stopt);
	    		helptext=(TextView)findViewById(R.id.helpt);
	    		hometext.setTextSize(stextsizes);
	    	    playtext.setTextSize(stextsizes);
	    	    stoptext.setTextSize(stextsizes);
	    	    helptext.setTextSize(stextsizes);
	    		home.setOnClickListener(new OnClickListener(){		    		
	    			 public void onClick(View s) {
	    				 if(mplay!=null)
	   					{
	   						mplay.stop();
	   						mplayc.stop();
	   						mplay.release();mplayc.release();
	   						mplay=null;
	   						mplayc=null;
	   					}
	   					Intent  intent	=new Intent () ;
	   				 	intent.setClass(maintouch.this, MainActivity.class);
	   					startActivity(intent);
	   					finish();	 
	   					mstate = false;
	    			 }
	    	    });	
	    		ply.setOnClickListener(new OnClickListener(){		    		
	    			 public void onClick(View s) {
	    				 if(plys.equals("n"))
	    				 {
	       					 Toast.makeText(maintouch.this, "對不起!新的詩歌還沒有MIDI檔.", Toast.LENGTH_SHORT).show();
	    				 }
	    				 else if(plys.equals("m"))
	    				 {
	    					 Toast.makeText(maintouch.this, "對不起!目錄不能播放", Toast.LENGTH_SHORT).show();
	    				 }
	    				 else if(sele.equals("n"))
	    				    {
	    				    	Toast.makeText(maintouch.this, "對不起!新歌頌詠目前沒有播放文件", Toast.LENGTH_SHORT).show();
	    				    }
	    				 else
	    				 {
	    				if(mplay!=null&&(mplay.isPlaying()||onpause))
    					{
    						if(onpause)
    						{							
    							mplay.start();
    							mplayc.start();
    							onpause=false;
    							playtext.setText("播放");
    						}
    						else
    						{
    							mplay.pause();
    							mplayc.pause();
    							playtext.setText("暫停");
    							onpause=true;
    						}											
    					}
    					else   				 
	    				 {

	    				    if(sele.equals("db"))
	    				    {
	    				     if(mplay!=null)mplay.release();
		    		     	 mplay=MediaPlayer.create(maintouch.this, mdb.mid[numuc]);
		    		     	 if(mplayc!=null)mplayc.release();
		    		     	 mplayc=MediaPlayer.create(maintouch.this, mdbc.midc[numuc]);
	    				    }
	    				    else if(sele.equals("xb"))
	    				    {
	    				     if(mplay!=null)mplay.release();
		    		     	 mplay=MediaPlayer.create(maintouch.this, mb.mbs[numuc]);
		    		     	 if(mplayc!=null)mplayc.release();
		    		     	 mplayc=MediaPlayer.create(maintouch.this, mbc.mbcs[numuc]);
	    				    }
	    					try
	    					{
	    						mplay.start();
	    						mplayc.start();
	    						playtext.setText("播放");
	    					}
	    					catch (Exception e)
	    					{
	    						e.printStackTrace();
	    					}
	    				}
	    				 }
	    				 
	    			 }
	    	    });
	    		paus.setOnClickListener(new OnClickListener(){		    		
	   			 public void onClick(View s) {
	   				if(mplay!=null)
	   				{
						mplay.stop();
						mplayc.stop();
						mplay.release();mplayc.release();
						onpause=false;
						mplay=null;
						mplayc=null;
						playtext.setText("播放");	
	   				}
	   			 }
	   	    });
	    		grn.setOnClickListener(new OnClickListener(){
	    			 public void onClick(View s) {
	    				help=	getLayoutInflater().inflate(R.layout.help,null);
	    				pop=new PopupWindow(help,getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight());
	    				pop.showAtLocation(help,Gravity.BOTTOM, 0, 0);
	    				View aboutl= help.findViewById(R.id.help);
	    				aboutl.setOnClickListener(new OnClickListener(){
	    	    			 public void onClick(View s) {
	    	    				pop.dismiss();
	    	    				pop=null;
	        				 }
	        	    	});																 													 
	    			 }
	    	    });
	    		stu=true;
			} else {
				// 若是選單已顯示則隱藏MENU
				mstate = false;
			    menu.setVisibility(View.INVISIBLE);
				stu=false;
			}						
			break;
		// The show/hide setting is saved and applied to visibility here; a panel not yet wired is
		// shown through the menu key's path. onCreate reads it the next time a song opens.
		case R.id.alwayshow:
			shareds = getSharedPreferences("setting",MODE_PRIVATE);
			editor.putInt("setshowhide", 1).commit();
			if(!mstate)onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    	    menu.setVisibility(View.VISIBLE);
    	    mstate = true;
    	    stu=true;
			break;
		case R.id.alwayhide:
			shareds = getSharedPreferences("setting",MODE_PRIVATE);
			editor.putInt("setshowhide", 0).commit();
    	    menu.setVisibility(View.INVISIBLE);
    	    mstate = false;
    	    stu=true;
			break;
		}
		stextsizes = shareds.getInt("stextsize", 30);//選單再顯示時沿用新的字體大小
		return stu;
	}
	// Music playing when the screen is left pauses, and plays on when it comes back; the players
	// are released when the screen is destroyed.
	@Override
	protected void onStop() {
		super.onStop();
		if(mplay!=null&&mplay.isPlaying()){mplay.pause();mplayc.pause();stopped=true;}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// stopped is only set in onStop when mplay was playing, so both players exist here and
		// resume where they were paused.
		if(stopped){mplay.start();mplayc.start();stopped=false;}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both players are released and cleared together, keeping the pair rule that mplayc exists
		// only while mplay does.
		if(mplay!=null){mplay.release();mplayc.release();mplay=null;mplayc=null;}
	}
}
