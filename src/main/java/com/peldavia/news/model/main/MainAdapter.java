/*
 * Builds the ordered list of main-screen pages and serves their fragments and titles to a
 * ViewPager. The list holds three fixed tabs, then the optional square dance, small video and
 * novel tabs, then a last "me" tab. After the TabLayout has its tabs, setupTabs puts a CustomTab
 * view into each one and keeps references to some of them. That lets setNewsLoading,
 * setVideoLoading and setMeRedDot later swap icons for loading indicators or show a red dot. The
 * public index fields record where each optional tab landed, and -1 means the tab is absent.
 */
package com.peldavia.news.model.main;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.peldavia.news.R;
import com.peldavia.news.bean.MainTabBean;
import com.peldavia.news.common.utils.ResUtils;
import com.peldavia.news.model.invite.InviteFragment;
import com.peldavia.news.model.news.NewsFragment;
import com.peldavia.news.model.smallvideo.list.SmallVideoListFragment;
import com.peldavia.news.model.squaredance.SquareDanceFragment;
import com.peldavia.news.model.user.UserFragment;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends FragmentStatePagerAdapter {

  /**
   * Positions of the three tabs that are always present, checked by setupTabs before the optional
   * index fields.
   */
  public static final int TAB_NEWS = 0;
  public static final int TAB_VIDEO = 1;
  public static final int TAB_INVITE = 2;

  private CustomTab newsTab;
  private CustomTab videoTab;
  private CustomTab inviteTab;
  private CustomTab squareDanceTab;
  private CustomTab smallVideoTab;
  private CustomTab novelTab;
  private CustomTab meTab;

  /**
   * -1 never equals a real position, so setupTabs never matches an absent tab.
   */
  public int squareDanceIndex = -1;
  public int smallVideoIndex = -1;
  public int novelIndex = -1;
  public int meIndex = -1;

  /**
   * Fragments are created once in the constructor, and getItem hands back these same instances.
   */
  public List<MainTabBean> tabs = new ArrayList<>();

  public MainAdapter(FragmentManager p_temp, boolean showSquareDance, boolean showSmallVideo, boolean showNovel) {
    super(p_temp);

    NewsFragment newsFragment = NewsFragment.newInstance(10201);
    tabs.add(new MainTabBean(ResUtils.getString(R.string.main_tab_news), R.drawable.selector_tab_information, newsFragment));

    NewsFragment videoFragment = NewsFragment.newInstance(10202);
    tabs.add(new MainTabBean(ResUtils.getString(R.string.main_tab_video), R.drawable.selector_tab_video, videoFragment));

    InviteFragment inviteFragment = new InviteFragment();
    tabs.add(new MainTabBean(ResUtils.getString(R.string.main_tab_invite), R.drawable.selector_tab_invite, inviteFragment));

    // index is the position of the last tab added. With showSquareDance false and the other two
    // true, small video lands at 3, novel at 4 and me at 5; with all three false, me is at 3.
    int index = 2;

    if (showSquareDance) {
      index++;
      SquareDanceFragment squareDanceFragment = new SquareDanceFragment();
      tabs.add(new MainTabBean(ResUtils.getString(R.string.main_tab_squaredance), R.drawable.selector_tab_squaredance, squareDanceFragment));
      squareDanceIndex = index;
    }

    if (showSmallVideo) {
      index++;
      SmallVideoListFragment smallVideoFragment = SmallVideoListFragment.newInstance();
      tabs.add(new MainTabBean(ResUtils.getString(R.string.main_tab_smallvideo), R.drawable.selector_tab_smallvideo, smallVideoFragment));
      smallVideoIndex = index;
    }

    if (showNovel) {
      index++;
      NewsFragment novelFragment = NewsFragment.newInstance(10204);
      tabs.add(new MainTabBean(ResUtils.getString(R.string.main_tab_novel), R.drawable.selector_tab_novel, novelFragment));
      novelIndex = index;
    }

    // The me tab is always added last, so meIndex equals tabs.size() - 1.
    index++;
    UserFragment meFragment = new UserFragment();
    tabs.add(new MainTabBean(ResUtils.getString(R.string.main_tab_me), R.drawable.selector_tab_me, meFragment));
    meIndex = index;
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public Fragment getItem(int p_index) {
    // A position outside the list throws IndexOutOfBoundsException.
    return tabs.get(p_index).getFragment();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return tabs.get(position).getName();
  }

  /**
   * The parameter tabs shadows the field, and this.tabs is the page list. Call this after the
   * TabLayout has created its tabs. Positions where getTabAt returns null are skipped, so their
   * stored view stays null and the setters below do nothing for them.
   */
  public void setupTabs(Context context, TabLayout tabs, View.OnClickListener onClickListener) {
    if (context == null || tabs == null || this.tabs == null) {
      return;
    }

    for (int i = 0; i < this.tabs.size(); i++) {
      TabLayout.Tab tab = tabs.getTabAt(i);
      if (tab != null) {
        CustomTab view = new CustomTab(context);
        // Position 2 is the invite tab.
        if (i == 2) {
          view.setUvtSellVisibility(View.VISIBLE);
        }
        view.setName(this.tabs.get(i).getName());
        view.setImageResource(this.tabs.get(i).getImgResId());
        view.setOnClickListener(onClickListener);
        // The tag holds the position so the shared click listener can tell which tab was tapped.
        view.setTag(i);

        tab.setCustomView(view);
        
        // Optional indices are always 3 or more, so they never collide with the fixed positions
        // checked first.
        if (i == TAB_NEWS) {
          this.newsTab = view;
        } else if (i == TAB_VIDEO) {
          this.videoTab = view;
        } else if (i == TAB_INVITE) {
          this.inviteTab = view;
        } else if (i == this.squareDanceIndex) {
          this.squareDanceTab = view;
        } else if (i == this.smallVideoIndex) {
          this.smallVideoTab = view;
        } else if (i == this.novelIndex) {
          this.novelTab = view;
        } else if (i == this.meIndex) {
          this.meTab = view;
        }
      }
    }
  }

  /**
   * Does nothing until setupTabs has stored the news tab. While loading, the icon is hidden and
   * the loading indicator is shown.
   */
  public void setNewsLoading(boolean loading) {
    if (newsTab != null) {
      if (loading) {
        newsTab.setImageVisibility(View.GONE);
        newsTab.setLoadingVisibility(View.VISIBLE);
      } else {
        newsTab.setImageVisibility(View.VISIBLE);
        newsTab.setLoadingVisibility(View.GONE);
      }
    }
  }

  public void setVideoLoading(boolean loading) {
    if (videoTab != null) {
      if (loading) {
        videoTab.setImageVisibility(View.GONE);
        videoTab.setLoadingVisibility(View.VISIBLE);
      } else {
        videoTab.setImageVisibility(View.VISIBLE);
        videoTab.setLoadingVisibility(View.GONE);
      }
    }
  }

  /**
   * Has no effect if setupTabs has not stored a me tab.
   */
  public void setMeRedDot(boolean show) {
    if (meTab != null) {
      if (show) {
        meTab.setRedDotVisibility(View.VISIBLE);
      } else {
        meTab.setRedDotVisibility(View.GONE);
      }
    }
  }

}
