/*
 * Shows HTML passed in the start intent inside a WebView drawn as a floating overlay window above
 * other apps. onCreate builds the WebView and adds it to the window manager, centred, at half the
 * screen width and a fifth of its height. It also installs a touch listener that drags the window
 * and detects swipes, and onStartCommand then loads the markup. A downward swipe removes the
 * overlay, stops the service and resets the static pop-out state in Home_Fragment; onDestroy
 * removes the view only if it is still attached. The static webView and wm always hold the objects
 * made by the most recent onCreate.
 */
package com.vellemex.Constant;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.vellemex.Fragment.Home_Fragment;
import com.vellemex.R;

public class FloatingWindow extends Service
{
  public FloatingWindow()
  {
  }

  /**
   * Static so that Home_Fragment and the swipe handler reach the same view and window
   * manager; both are assigned in onCreate.
   */
  public static WebView webView;
  public static WindowManager wm;
  
  /**
   * HTML markup from the "iframeUrl" extra; loadData renders it as page content rather than
   * fetching it as an address.
   */
  String  frameVideo;
  
  /**
   * Screen size in pixels from the system display metrics, read in onCreate; it sizes the overlay
   * and sets the swipe threshold.
   */
  int w;
  int h;
  /**
   * Distance in pixels a finger must travel along the dominant axis before a release counts as a
   * swipe.
   */
  double min_distance;
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
		
      // A restart by the system brings no intent and so nothing to show.
      if (intent == null) {
          stopSelf();
          return START_NOT_STICKY;
      }
      frameVideo=intent.getStringExtra("iframeUrl");
      
      // Android always runs onCreate before the first onStartCommand, so webView already exists here.
      webView.loadData(frameVideo,"text/html","utf-8");
      // The default return lets the system recreate the service after it is killed; such a restart
      // arrives with a null intent, which the check above turns into a stop.
      return super.onStartCommand(intent, flags, startId);
  }
  
  @Override
  public void onDestroy() {
      // The parent check skips removal when the overlay is already detached, as after a downward
      // swipe, so the window manager is not asked to remove the same view twice.
      if (webView != null && webView.getParent() != null) {
          wm.removeView(webView);
          Home_Fragment.float_open=false;
      }
      super.onDestroy();
  }
  
  
  @Override
	  public void onTaskRemoved(Intent rootIntent) {
		  
		  // Stopping when the app's task is swiped out of recents leads to onDestroy, which takes
		  // the overlay down.
		  this.stopSelf();
	  }
 
  
  
  @Override
  @SuppressWarnings("deprecation")
public void onCreate() {
      super.onCreate();
      wm = (WindowManager) getSystemService(WINDOW_SERVICE);
      webView = new WebView(this);
      
    
      LinearLayout.LayoutParams webViewParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      webView.setLayoutParams(webViewParams);
      // Returning false keeps every navigation inside this WebView instead of handing links to
      // another app.
      webView.setWebViewClient(new WebViewClient() {
  		  @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
  	  });
  	  WebSettings ws = webView.getSettings();
		ws.setAllowContentAccess(true);
		ws.setJavaScriptEnabled(true);
      
		webView.setFocusableInTouchMode(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // With a wide viewport, overview mode and an initial scale of 1, the page starts zoomed
        // out to fit the small window's width.
        webView.getSettings().setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(getResources().getColor(R.color.black));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setInitialScale(1);
        webView.setPadding(0, 0, 0, 0);
        webView.setWebChromeClient(new WebChromeClient() {
        }); 
        
     w = Resources.getSystem().getDisplayMetrics().widthPixels;
 	 h = Resources.getSystem().getDisplayMetrics().heightPixels;
      // Example: on a 1080x1920 screen the overlay is 540x384 pixels. TYPE_APPLICATION_OVERLAY is
      // required from API 26 and TYPE_PHONE is used before it; both need the draw-over-other-apps
      // permission. FLAG_NOT_FOCUSABLE leaves key input and Back with the app underneath.
      final WindowManager.LayoutParams params = new WindowManager.LayoutParams(w/2,
              h/5,
              Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
              		WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSLUCENT);     
      
      // With CENTER gravity, x and y are offsets from the screen centre, so (0,0) centres the
      // window and drags move it relative to there.
      params.x = 0;  
      params.y = 0;
      params.gravity=Gravity.CENTER;
      wm.addView(webView, params);
      
      // minimum swipe distance depends on the screen height
      if(h<=1500)
      {
    	  // Integer division: a 1280-pixel-high screen gives 256, and exactly 1500 gives 300 here;
    	  // a 1920-pixel screen takes the next branch and gives 320.
    	  min_distance=h/5;
      }
      else if (h >= 1500) {
    	  min_distance=h/6;
			
		}
      
      webView.setOnTouchListener(new View.OnTouchListener() {
          // Aliases params, so drags change the same layout object the overlay was added with, and
          // the position carries over from one gesture to the next.
          WindowManager.LayoutParams updatedParameters = params;
             int x; 
              int y;
              double pressedX;
              double pressedY;
              private float downX, downY, upX, upY; 

              @Override
              public boolean onTouch(View v, MotionEvent event) {
                  switch (event.getAction()) {
                 case MotionEvent.ACTION_DOWN:
                	 // Records the window position and the raw screen pointer at touch-down; downX
                	 // and downY are view-relative and feed the swipe check at release.
                	 x = updatedParameters.x;
                     y = updatedParameters.y;

                     pressedX = event.getRawX();
                     pressedY = event.getRawY();
                     downX = event.getX();
                     downY = event.getY();
                    break;

            case MotionEvent.ACTION_MOVE:
               // Moves by raw-screen deltas. Example: a window at (0,0) pressed at raw (500,800)
               // and dragged to (560,750) moves to (60,-50). Returning false lets the WebView
               // still receive the move.
               updatedParameters.x = (int) (x + (event.getRawX() - pressedX));
                updatedParameters.y = (int) (y + (event.getRawY() - pressedY));

                wm.updateViewLayout(webView, updatedParameters);
                return false;
              
        
              case MotionEvent.ACTION_UP:
                  // Both DOWN and UP reach the swipe check below. On DOWN the up and down points
                  // are equal, so both deltas are zero and false is returned, leaving the WebView
                  // to handle the touch.
                  break;

              default:
                  return false;
               }

                  upX = event.getX();
                  upY = event.getY();
                  
                  // Deltas are down minus up, so a negative value means the finger moved right or
                  // down. Example with threshold 320: down y 100 and up y 500 give deltaY -400,
                  // which beats both |deltaX| and 320, so this is a top-to-bottom swipe that
                  // closes the overlay.
                  float deltaX = downX - upX;
                  float deltaY = downY - upY;

                // swipe horizontal?
                  if(Math.abs(deltaX) > Math.abs(deltaY))
                  {
                      if(Math.abs(deltaX) > min_distance){
                          // left or right
                          if(deltaX < 0) { FloatingWindow.this.onLeftToRightSwipe();
                          	return true;
                          }
                          if(deltaX > 0) { FloatingWindow.this.onRightToLeftSwipe(); 
                          return true;
                          }
                      }
                      else
                          return false; // We don't consume the event
                  }
                  // swipe vertical?
                  else
                  {
                      if(Math.abs(deltaY) > min_distance){
                          // top or down
                          if(deltaY < 0) { FloatingWindow.this.onTopToBottomSwipe(); return true;
                           	}
                          if(deltaY > 0) { FloatingWindow.this.onBottomToTopSwipe(); return true;
                           	}
                      }
                      else
                          return false; // We don't consume the event
                  }

                  return false;
              }
          });
  }

  
/**
 * Horizontal and upward swipes are detected and consumed, but nothing is done for them here.
 */
public void onRightToLeftSwipe() {
	
}

public void onLeftToRightSwipe() {
	
}


public void onBottomToTopSwipe() {
	 
}


@SuppressWarnings("deprecation")
public void onTopToBottomSwipe() {
	// Removes the overlay and stops the service, then puts the Home screen's pop-out button and
	// flag back to the closed state.
	wm.removeView(webView);
    this.stopSelf();
    Home_Fragment.imgPIP.setImageDrawable(getResources().getDrawable(R.mipmap.popout));
    Home_Fragment.float_open=false;
}

@Override
public IBinder onBind(Intent intent) {
    // Started-only service: binding returns no interface.
    return null;
}
}
