/*
 * Maps a post id to the fragment class that shows it and builds that fragment through
 * BaseThemeFragment.newInstance, passing the id along.
 */
package app.widget.callbacks;

public class FragmentFactory {

    private static final String TAG = FragmentFactory.class
            .getSimpleName();

    public static BaseThemeFragment createFragment(int postId){
        BaseThemeFragment fragment;
        // 101 gives ThemeListFragment and 102 gives ThemeSettingsFragment; any other id throws
        // IllegalArgumentException, so callers must pass one of these two.
        switch (postId){
            case 101:
                fragment = BaseThemeFragment.newInstance(ThemeListFragment.class, postId);
                break;
            case 102:
                fragment = BaseThemeFragment.newInstance(ThemeSettingsFragment.class, postId);
                break;
            default:
                throw new IllegalArgumentException("wrong postid:" + postId);
        }
        return fragment;
    }
}
