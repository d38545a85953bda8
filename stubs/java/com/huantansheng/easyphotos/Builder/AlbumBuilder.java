// Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos), the album picker, which is not
// served here. with(fragment, type) then start(callback): ALBUM opens the system image picker,
// CAMERA the system camera writing to a FileProvider Uri (Setting.fileProviderAuthority). A headless
// fragment added to the caller's child fragment manager receives the result and calls the callback.
package com.huantansheng.easyphotos.Builder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.PickerFragment;

public final class AlbumBuilder {

    public enum StartupType {
        CAMERA,
        ALBUM
    }

    private final Fragment fragment;
    private final StartupType startupType;

    private AlbumBuilder(Fragment fragment, StartupType startupType) {
        this.fragment = fragment;
        this.startupType = startupType;
    }

    public static AlbumBuilder with(Fragment fragment, StartupType startupType) {
        if (fragment == null || startupType == null) {
            throw new IllegalArgumentException("fragment and startupType are required");
        }
        return new AlbumBuilder(fragment, startupType);
    }

    /** Opens the picker or camera; the Setting values in force now apply to this launch. */
    public void start(SelectCallback callback) {
        PickerFragment picker = PickerFragment.create(
                startupType == StartupType.CAMERA,
                Setting.count,
                Setting.showGif,
                Setting.showVideo,
                !Setting.compress,
                Setting.fileProviderAuthority);
        picker.setCallback(callback);
        FragmentManager fm = fragment.getChildFragmentManager();
        fm.beginTransaction().add(picker, PickerFragment.TAG + System.identityHashCode(picker))
                .commitNowAllowingStateLoss();
    }
}
