/*
 * Shows a splash screen whose image plays its frame animation and shrinks from 2000 to 180 px over
 * one second, and tapping the layout asks the host to navigate with id 143. The host must
 * implement SplashListener or onAttach throws. When h() returns null in p(), it navigates at once
 * instead of showing anything.
 */
package com.belnolix.lovecalculator;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SplashFragment extends Fragment {

    private SplashListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_splash, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof SplashListener){
            listener = (SplashListener)context;
        }else{
            throw new RuntimeException(context.toString()+ " must implement Fragment Listener");
        }
    }

    @Override
    public void f(Bundle savedInstanceState) {
        super.f(savedInstanceState);
        b(false);
    }

    @Override
    public void p() {
        super.p();
        if(h() != null){
            try {
                // The cast holds only when the image background is an AnimationDrawable. Any
                // failure is ignored so the rest of p() still runs.
                AnimationDrawable animationDrawable = (AnimationDrawable) h().findViewById(R.id.h_imageView).getBackground();
                animationDrawable.start();
            }catch (Exception ignored){}

            h().findViewById(R.id.h_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onNavigate(143);
                    }
                }
            });

            // This runs after the click handler is set, so a tap during the shrink already
            // navigates.
            LoveUtils.animateSize(h().findViewById(R.id.h_imageView), 1000);
        }else {
            if(listener != null){
                listener.onNavigate(143);
            }
        }
    }

    @Override
    public void w() {
        super.w();
        // After w() runs, taps no longer reach the host.
        listener = null;
    }

    public interface SplashListener{
        void onNavigate(int id);
    }
}
