/*
 * Supplies the book screen's pager with its fragments: position 0 becomes an ImagesFragment, and
 * every other position a ChapterListFragment. ImagesFragment shows one ImageView per image row of
 * the book, loading each file from the book's folder in external app storage. onCreateView sets up
 * the pager and its inner adapter, and each onResume reloads the rows and has the adapter rebuild
 * its pages.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmebex.baal_sanskar_marathi_demo.R;

import java.util.ArrayList;

/**
 * The book screen's pages, one a tab: tab 0 the book's images, tab 1 its chapters
 * (ChapterListFragment). Both take the book from the host intent's album name.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private int tabCount;

    public TabPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields a chapter list, so a tabCount above 2 would give extra
        // chapter pages.
        return position == 0 ? new ImagesFragment() : new ChapterListFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    /** The book's images (tbImages rows), one a page, from the book's folder. */
    public static class ImagesFragment extends Fragment {
        /**
         * Empty until the first onResume, so the inner adapter reports 0 pages before the rows are
         * read.
         */
        private ArrayList<BookItem> images = new ArrayList<>();
        private ViewPager imagePager;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imagePager = (ViewPager) inflater.inflate(R.layout.fragment_book_images, container, false);
            imagePager.setPageTransformer(true, new DepthPageTransformer());
            imagePager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                /** Pages are made again after the rows change. */
                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page; if
                    // existing positions were kept instead, pages already built would go on
                    // showing the old images.
                    return POSITION_NONE;
                }

                @Override
                public Object instantiateItem(ViewGroup pager, int position) {
                    // The book name is read each time a page is built, from the host activity's
                    // intent.
                    String bookName = getActivity().getIntent().getStringExtra(Constants.ExtraKeys.albumNameKey);
                    ImageView imageView = new ImageView(getActivity());
                    // The path is the book's folder plus the row's file name, e.g.
                    // ".../secured/<book>/bam_01_a.png"; PrefsHelper.loadImage decides what to
                    // show when the file is absent.
                    new PrefsHelper().loadImage(getActivity(), imageView, getActivity().getExternalFilesDir(
                            ".system data/SO/android/secured/" + bookName) + "/" + images.get(position).getImageFileName());
                    pager.addView(imageView);
                    return imageView;
                }

                @Override
                public void destroyItem(ViewGroup pager, int position, Object object) {
                    pager.removeView((View) object);
                }
            });
            return imagePager;
        }

        /** Reads the rows again, so images fetched while another screen was open show on return. */
        @Override
        public void onResume() {
            super.onResume();
            String bookName = getActivity().getIntent().getStringExtra(Constants.ExtraKeys.albumNameKey);
            ArrayList<BookItem> rows = new DatabaseHelper(getActivity()).getImagesOfBook(bookName);
            // getImagesOfBook returns null once a book's rows are deleted; using an empty list
            // then keeps getCount at 0 instead of failing.
            images = rows != null ? rows : new ArrayList<BookItem>();
            // imagePager is set in onCreateView, which the fragment lifecycle runs before
            // onResume.
            imagePager.getAdapter().notifyDataSetChanged();
        }
    }
}
