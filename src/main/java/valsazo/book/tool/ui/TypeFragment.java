/*
 * Builds the category screen: a looping image banner, a horizontal image strip filled off the main
 * thread, and a button row that switches the pages of a five-page, non-swipeable pager. Banner
 * taps, strip taps and picks made inside the child pages all set selectedImage and then call
 * showAd. Child pages report through onImageSelected because each one gets this fragment as its
 * listener. Banner and strip taps first check storage permission and may ask for it in a dialog.
 * When the ad closes, a posted openImagePreview shows the pending image and clears it.
 */
package valsazo.book.tool.ui;

import valsazo.book.tool.helper.ComicRepository;
import valsazo.book.tool.helper.ImageClickListener;
import valsazo.book.tool.helper.PermissionHelper;
import valsazo.book.tool.ad.AdFragment;
import valsazo.book.tool.adapter.ChoiceAdapter;
import valsazo.book.tool.adapter.ImageHorAdapter;
import valsazo.book.tool.adapter.ImageTitleAdapter;
import valsazo.book.tool.base.BaseFragment;
import valsazo.book.tool.model.ImageModel;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.youth.banner.Banner;

import lib.permission.check.PermissionGrantChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wallpaper.touavatar.gallery.R;

/**
 * Category screen with a banner, a horizontal image strip, and a row of category buttons that
 * drives a five-page pager. Every image tap stores the image in selectedImage and shows an ad. The
 * preview opens later, in onAdClosed.
 */
public class TypeFragment extends AdFragment implements ImageClickListener {

    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ChoiceAdapter choiceAdapter;
    /**
     * Page i here is the page that button i in categoryNames selects, so both lists must keep the
     * same order and length.
     */
    private ArrayList<BaseFragment> childFragments;
    private ImageHorAdapter horizontalAdapter;
    /**
     * Written on the worker thread in loadComicImages and read on the main thread in
     * updateHorizontalImages; null until that load finishes.
     */
    private List<ImageModel> comicImages;
    /**
     * Pending image for the preview. A new tap before the ad closes replaces it, and
     * openImagePreview clears it.
     */
    private ImageModel selectedImage;
    /**
     * The second entry is two literals joined by +, so the array has five labels, one per child
     * page.
     */
    private String[] categoryNames = {
            "\u5c11\u5973\u58c1\u7eb8", "\u53ef\u7231"
            + "\u58c1\u7eb8",
            "\u5c11\u5e74\u58c1\u7eb8",
            "\u9ad8\u8fbe\u58c1\u7eb8",
            "\u552f\u7f8e\u58c1\u7eb8"
    };

    /**
     * Positive action of the strip-tap dialog. The dialog is dismissed at once, and the ad appears
     * only when the permission callback reports a grant; selectedImage keeps the tapped item
     * meanwhile.
     */
    private void requestPermissionThenLoadImages(QMUIDialog dialog, int i) {
        PermissionHelper.request(this.activity, () -> TypeFragment.this.onPermissionGrantedFromImageClick(),
                "android.permission.MANAGE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    /**
     * Stores the tapped item before anything else so the ad-close path can find it. With
     * permission held the ad shows at once; otherwise the negative button only dismisses the
     * dialog and leaves selectedImage set.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.selectedImage = this.horizontalAdapter.getItem(position);
        if (PermissionGrantChecker.isGranted(this.activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            showAd();
            return;
        }
        new QMUIDialog.MessageDialogBuilder(this.context).setTitle("\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u8981\u4ee5\u4e0b\u6743\u9650\uff1a").setMessage("\u5b58\u50a8\u6743\u9650/\u7167\u7247\u6743\u9650\u8bf4\u660e:\u7528\u4e8e\u5728\u4fdd\u5b58\u58c1\u7eb8\u573a\u666f\u4e2d\u8bfb\u53d6\u548c\u5199\u5165\u76f8\u518c\u548c\u6587\u4ef6\u5185\u5bb9").addAction("\u5426", (dialog, which) -> dialog.dismiss()).addAction("\u662f", (dialog2, which2) -> {
            TypeFragment.this.requestPermissionThenLoadImages(dialog2, which2);
        }).show();
    }

    /**
     * The button position doubles as the page index; false switches pages without the scroll
     * animation.
     */
    private void onCategoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.choiceAdapter.updateCheckPosition(position);
        this.pager.setCurrentItem(position, false);
    }

    /**
     * subList(30, 60) is end-exclusive, so the strip shows 30 items, indexes 30 to 59; a list
     * shorter than 60 makes subList throw IndexOutOfBoundsException.
     */
    private void updateHorizontalImages() {
        this.horizontalAdapter.setNewInstance(this.comicImages.subList(30, 60));
    }

    /**
     * Runs on the worker thread; the adapter update is sent back to the UI thread because views
     * may only change there.
     */
    private void loadComicImages() {
        this.comicImages = ComicRepository.getImages("\u52a8\u6f2b");
        this.activity.runOnUiThread(() -> {
            TypeFragment.this.updateHorizontalImages();
        });
    }

    private void startImageLoadThread() {
        new Thread(() -> {
            TypeFragment.this.loadComicImages();
        }).start();
    }

    /**
     * post queues the runnable on the main thread, so the worker starts only after initViews has
     * returned.
     */
    private void scheduleImageLoad() {
        this.flFeed.post(() -> {
            TypeFragment.this.startImageLoadThread();
        });
    }

    /**
     * setSwipeable(false) makes the button row the only way to change page, which keeps the
     * highlighted button and the page in step.
     */
    private void setupPages() {
        this.childFragments = new ArrayList<>();
        this.childFragments.add(TypeChildFragment.newInstance("\u5c11\u5973", this));
        this.childFragments.add(TypeChildFragment.newInstance("\u53ef\u7231", this));
        this.childFragments.add(TypeChildFragment.newInstance("\u5c11\u5e74", this));
        this.childFragments.add(TypeChildFragment.newInstance("\u9ad8\u8fbe", this));
        this.childFragments.add(TypeChildFragment.newInstance("\u552f\u7f8e", this));
        this.pager.setAdapter(new TypePagerAdapter(getChildFragmentManager(), this.childFragments));
        this.pager.setSwipeable(false);
    }

    /**
     * Clears selectedImage even when nothing was set, so a later ad close cannot reopen an old
     * image.
     */
    private void openImagePreview() {
        if (this.selectedImage != null) {
            ImagePreview previewer = ImagePreview.getInstance();
            previewer.setContext(requireContext());
            previewer.setImage(this.selectedImage.getGifUrl());
            previewer.H(true);
            previewer.I(true);
            previewer.start();
        }
        this.selectedImage = null;
    }

    /**
     * Grant callback for the banner dialog; the preview follows in onAdClosed.
     */
    private void onPermissionGrantedFromSaveClick() {
        showAd();
    }

    /**
     * Same flow as requestPermissionThenLoadImages, but its grant goes to
     * onPermissionGrantedFromSaveClick.
     */
    private void requestPermissionThenSave(QMUIDialog dialog, int i) {
        PermissionHelper.request(this.activity, () -> TypeFragment.this.onPermissionGrantedFromSaveClick(),
                "android.permission.MANAGE_EXTERNAL_STORAGE");
        dialog.dismiss();
    }

    /**
     * data is one item of the banner adapter's list, cast to ImageModel; the permission check and
     * dialog match onImageItemClick.
     */
    private void onBannerClick(Object data, int position) {
        this.selectedImage = (ImageModel) data;
        if (PermissionGrantChecker.isGranted(this.activity, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            showAd();
            return;
        }
        new QMUIDialog.MessageDialogBuilder(this.context).setTitle("\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u8981\u4ee5\u4e0b\u6743\u9650\uff1a").setMessage("\u5b58\u50a8\u6743\u9650/\u7167\u7247\u6743\u9650\u8bf4\u660e:\u7528\u4e8e\u5728\u4fdd\u5b58\u58c1\u7eb8\u573a\u666f\u4e2d\u8bfb\u53d6\u548c\u5199\u5165\u76f8\u518c\u548c\u6587\u4ef6\u5185\u5bb9").addAction("\u5426", (dialog, which) -> dialog.dismiss()).addAction("\u662f", (dialog2, which2) -> {
            TypeFragment.this.requestPermissionThenSave(dialog2, which2);
        }).show();
    }

    private void onPermissionGrantedFromImageClick() {
        showAd();
    }

    /**
     * Called by child pages; no permission check happens on this path.
     */
    @Override
    public void onImageSelected(ImageModel model) {
        this.selectedImage = model;
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initViews() {
        showFeedAd(this.flFeed);
        // Reads the repository on the main thread and takes items 10 to 19, unlike the strip,
        // which loads on a worker thread.
        this.banner.setAdapter(new ImageTitleAdapter(ComicRepository.getImages("\u52a8\u6f2b").subList(10, 20)));
        // Interval between automatic page changes, in milliseconds.
        this.banner.setLoopTime(4000L);
        this.banner.setBannerGalleryEffect(20, 25);
        this.banner.setOnBannerListener((data, position) -> {
            TypeFragment.this.onBannerClick(data, position);
        });
        this.rv.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.horizontalAdapter = new ImageHorAdapter();
        this.rv.setAdapter(this.horizontalAdapter);
        this.horizontalAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeFragment.this.onImageItemClick(adapter, view, position);
        });
        setupPages();
        this.choiceAdapter = new ChoiceAdapter(Arrays.asList(this.categoryNames));
        this.btnList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.btnList.setAdapter(this.choiceAdapter);
        this.choiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeFragment.this.onCategoryItemClick(adapter, view, position);
        });
        // The strip stays empty until the background load completes.
        scheduleImageLoad();
    }

    /**
     * Opens the preview once the ad has closed. Nothing opens when none is selected.
     */
    @Override
    protected void onAdClosed() {
        // Posting runs the preview after the ad-close callback has returned.
        this.btnList.post(() -> {
            TypeFragment.this.openImagePreview();
        });
    }

    /**
     * Holds every page instance from the start; getItem hands back the prebuilt fragment for a
     * position instead of creating one, and getCount is the list size.
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TypePagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
