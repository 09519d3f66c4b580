/*
 * Shows a fixed menu of driving-study entries, each opening either a titled web page or a video
 * list screen. Five entries open web pages and two start Ke23VideosActivity. All the work happens
 * in onCreateView, and onReload is empty, so reloads from the base class change nothing here.
 */
package com.belnetec.hldxj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.activity.FragmentActivity;
import com.belnetec.hldxj.activity.Ke23VideosActivity;

public class LearnDriveFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater does not apply the root's layout attributes
        // from the XML.
        View view = inflater.inflate(R.layout.fragment_learn_drive, null);

        view.findViewById(R.id.accDrivePriceView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each web entry passes a page title and an address to
                // FragmentActivity.openWebPage, with the host activity as the context.
                FragmentActivity.openWebPage(getActivity(), "陪驾价格表", "https://web-app.driving.example/learnDrivePages/accDrivePrice.html");
            }
        });
        view.findViewById(R.id.driveTipsView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "开车小技巧", "https://web-app.driving.example/learnDrivePages/driveTips.html");
            }
        });
        view.findViewById(R.id.simulateListView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "灯光考试内容", "https://web-app.driving.example/learnDrivePages/simulateLights.html");
            }
        });
        view.findViewById(R.id.ke2TestItemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "科二考试项目", "https://web-app.driving.example/learnDrivePages/ke2TestItem.html");
            }
        });
        view.findViewById(R.id.ke3TestItemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity.openWebPage(getActivity(), "科三考试项目", "https://web-app.driving.example/learnDrivePages/ke3TestItem.html");
            }
        });
        view.findViewById(R.id.ke2VideosView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two video entries pass a title and a key string to Ke23VideosActivity.start
                // instead of an address.
                Ke23VideosActivity.start(getActivity(), "科目二视频指导", "KE2_VIDEO");
            }
        });
        view.findViewById(R.id.ke3VideosView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ke23VideosActivity.start(getActivity(), "科目三视频指导", "KE3_VIDEO");
            }
        });

        return view;
    }

    /**
     * There is nothing to refetch, since the menu does not change after onCreateView.
     */
    @Override
    public void onReload() {

    }

}
