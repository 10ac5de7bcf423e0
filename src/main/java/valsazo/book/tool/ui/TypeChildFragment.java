/*
 * Shows one category of images in a three-column grid. The list for the category name is loaded
 * from ComicRepository on a background thread and displayed on the UI thread. The fragment is
 * meant to be built through newInstance, which stores the name under "type" and sets the click
 * callback. A tap hands the image to the callback once MANAGE_EXTERNAL_STORAGE is granted;
 * otherwise a dialog explains the need and, on "yes", asks PermissionHelper for the permission
 * with saveSelectedImage as the follow-up action.
 */
package valsazo.book.tool.ui;

import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.helper.ImageClickListener;
import valsazo.book.tool.helper.PermissionHelper;
import valsazo.book.tool.ad.AdFragment;
import valsazo.book.tool.adapter.TypesAdapter;
import valsazo.book.tool.model.ImageModel;
import valsazo.book.tool.space.GridSpaceItemDecoration;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import lib.permission.check.PermissionGrantChecker;

import java.util.List;

import wallpaper.touavatar.gallery.R;

public class TypeChildFragment  extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    private String typeName;
    /**
     * Assigned on the loader thread and shown through runOnUiThread.
     */
    private List<ImageModel> images ;
    private TypesAdapter typesAdapter;
    private ImageClickListener callback;
    /**
     * Kept in a field so the deferred permission action still knows which image was tapped.
     */
    private ImageModel selectedImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_type;
    }

    @Override
    protected void initViews() {
        // Reads the category name that newInstance put into the arguments.
        typeName = getArguments().getString("type");
        list1.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Gaps are 20 dp vertical and 10 dp horizontal.
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(),20), QMUIDisplayHelper.dp2px(getContext(),10)));
        typesAdapter = new TypesAdapter();
        list1.setAdapter(typesAdapter);
        typesAdapter.setOnItemClickListener((adapter, view, position) -> onTypeItemClicked(adapter, view, position));
        scheduleLoad();
    }

    private void scheduleLoad() {
        list1.post(() -> startLoadThread());
    }

    private void startLoadThread() {
        new Thread(() -> loadImages()).start();
    }

    private void loadImages() {
        images = ComicRepository.getImages(typeName);
        activity.runOnUiThread(() -> showImages());
    }

    private void showImages() {
        typesAdapter.setNewInstance(images);
    }

    public static TypeChildFragment newInstance(String keyId, ImageClickListener callback) {
        TypeChildFragment fragment = new TypeChildFragment();
        Bundle args = new Bundle();
        args.putString("type", keyId);
        fragment.setArguments(args);
        // The callback lives only in this field, not in the arguments Bundle.
        fragment.setCallback(callback);
        return fragment;
    }

    public void setCallback(ImageClickListener callback) {
        this.callback = callback;
    }

    private void onTypeItemClicked(BaseQuickAdapter adapter, View view, int position) {
        selectedImage = typesAdapter.getItem(position);
        // Without a callback, a tap only records the image.
        if(callback == null){
            return;
        }
        if (PermissionGrantChecker.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            callback.onImageSelected(selectedImage);
        } else {
            // The dialog says storage and photo permission is used to read and write album and
            // file content when saving wallpapers. Choosing "no" just closes it.
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> dialog.dismiss())
                    .addAction("是", (dialog, index) -> requestStoragePermission(dialog, index))
                    .show();
        }
    }

    private void requestStoragePermission(QMUIDialog dialog, int index) {
        PermissionHelper.request(activity, () -> saveSelectedImage(), "android.permission.MANAGE_EXTERNAL_STORAGE");
        // The dialog is dismissed right after the permission request is started.
        dialog.dismiss();
    }

    private void saveSelectedImage() {
        callback.onImageSelected(selectedImage);
    }


}
