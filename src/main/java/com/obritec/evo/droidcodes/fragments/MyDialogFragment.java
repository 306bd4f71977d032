/*
 * Shows a confirmation dialog for one code string and, on Agree, runs that code. newInstance packs
 * a style number and the code into the arguments. onCreate reads both back and picks a window
 * style and theme from the number before the dialog is built. onCreateView fills the title,
 * message and two buttons, and onClick closes the dialog; for Agree only, it passes the code to
 * handleSecretCode, which either broadcasts the code or dials it.
 */
package com.obritec.evo.droidcodes.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.obritec.adc.R;

public class MyDialogFragment extends SherlockDialogFragment implements OnClickListener{	

	public TextView txtTitle;
	public TextView txtMsg;
	public ImageView imgView;
	public Button okButton;
	public Button cancelButton;
	int mNum;
	String hashCode;
	public static MyDialogFragment newInstance(int num,String hashCode) {
    	MyDialogFragment f = new MyDialogFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, which is why onCreate reads both values from the
        // arguments.
        args.putInt("num", num);
        args.putString("hashcode",hashCode);
        f.setArguments(args);

        return f;
    }
	
	 @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

         mNum = getArguments().getInt("num");
         
         hashCode=getArguments().getString("hashcode");
         // A theme of 0 lets setStyle choose a suitable theme for the selected style.
         int style = SherlockDialogFragment.STYLE_NORMAL, theme = 0;
         
         
         // For a positive mNum the index (mNum-1)%6 lies between 0 and 5. For example, num 3 gives
         // 2, which selects STYLE_NO_FRAME here and Theme_Panel below. Num 1 gives 0, which
         // matches no case and keeps STYLE_NORMAL.
         switch ((mNum-1)%6) {
         case 1: style = SherlockDialogFragment.STYLE_NO_TITLE; break;
         case 2: style = SherlockDialogFragment.STYLE_NO_FRAME; break;
         case 3: style = SherlockDialogFragment.STYLE_NO_INPUT; break;
         case 4: style = SherlockDialogFragment.STYLE_NORMAL; break;
         case 5: style = SherlockDialogFragment.STYLE_NO_TITLE; break;
         case 6: style = SherlockDialogFragment.STYLE_NO_FRAME; break;
         case 7: style = SherlockDialogFragment.STYLE_NORMAL; break;
         }

         switch ((mNum-1)%6) {
         case 4: theme = android.R.style.Theme; break;
         case 5: theme = android.R.style.Theme_Light; break;
         case 6: theme = android.R.style.Theme_Light_Panel; break;
         case 7: theme = android.R.style.Theme_Light; break;
         case 2: theme = android.R.style.Theme_Panel; break;
		default:
			break;
         }
         // The style is set in onCreate so that it is in place before the dialog is created.
         setStyle(style, theme);
     }
	 
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {

	        View v = inflater.inflate(R.layout.dialog_alert, container, false);

	        txtTitle=(TextView)v.findViewById(R.id.titledialog);
	        txtMsg=(TextView)v.findViewById(R.id.textDialog);
	        imgView=(ImageView)v.findViewById(R.id.icondialog);
	        
	        imgView.setImageResource(R.drawable.ic_launcher);
	        txtTitle.setText(getActivity().getResources().getString(R.string.app_name));
	        txtMsg.setBackgroundColor(Color.BLACK);
	        
            txtMsg.setText(getActivity().getResources().getString(R.string.alert_decription));
	        okButton = (Button)v.findViewById(R.id.okButtonDialog);
	        okButton.setOnClickListener(this);
            okButton.setText("Agree");

	        cancelButton = (Button)v.findViewById(R.id.cancelButtonDialog);	        
	        cancelButton.setOnClickListener(this);
            cancelButton.setText("Cancel");

	        return v;
	    }

	 /**
	  * Maps the same index to a readable label: num 2 gives index 1, "STYLE_NO_TITLE", and any
	  * index without a case returns "STYLE_NORMAL".
	  */
	 static String getNameForNum(int num) {
	        switch ((num-1)%6) {
	        case 1: return "STYLE_NO_TITLE";
	        case 2: return "STYLE_NO_FRAME";
	        case 3: return "STYLE_NO_INPUT (this window can't receive input, so you will need to press the bottom show button)";
	        case 4: return "STYLE_NORMAL with dark fullscreen theme";
	        case 5: return "STYLE_NORMAL with light theme";
	        case 6: return "STYLE_NO_TITLE with light theme";
	        case 7: return "STYLE_NO_FRAME with light theme";
	        case 8: return "STYLE_NORMAL with light fullscreen theme";
	        }
	        return "STYLE_NORMAL";
	    }

		@Override
		public void onClick(View v) {
			dismiss();
            // Only Agree runs the code, and its boolean result is ignored; Cancel only closes the
            // dialog.
            if (v==okButton){
                handleSecretCode(getActivity(),hashCode);
            }
		}

    /**
     * The input must be non-null, because length() is read first. The forms are tried in order:
     * the full secret-code form, then the phone-code form, then any other non-empty text. Only
     * empty input returns false.
     */
    private static  boolean handleSecretCode(Context context,String input) {
        // Secret codes are in the form *#*#<code>#*#*
        // Phone code is any code of the form *#<code>#
        int len = input.length();
        boolean retVal=true;
        if (len > 8 && input.startsWith("*#*#") && input.endsWith("#*#*")) {
            Intent intent = new Intent(Telephony.Sms.Intents.SECRET_CODE_ACTION,
                    Uri.parse("android_secret_code://" + input.substring(4, len - 4)));
            context.sendBroadcast(intent);
        }else if (len > 3 && input.startsWith("*#") && input.endsWith("#")) {
            // Phone codes are dialled as they are
            Uri uri = Uri.fromParts("tel", input, null);
            final Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
            // The new-task flag lets the call activity start even when the context is not an
            // activity.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
        } else if (len > 0) {
            // Any other non-empty text, such as "1234", is broadcast as the code itself.
            Intent intent = new Intent(Telephony.Sms.Intents.SECRET_CODE_ACTION,
                    Uri.parse("android_secret_code://" + input));
            context.sendBroadcast(intent);
        } else {
            retVal = false;
        }
        return retVal;
    }

}
