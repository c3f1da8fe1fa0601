/*
 * Extends ModuleSuperFragment to fill its fields from the fragment arguments and from
 * activity-scoped helper instances, find its views once the view exists, and decide which thread
 * each overridden call runs on. In onCreate, init_ registers this fragment on its own notifier and
 * reads the arguments before the parent's onCreate runs. onViewCreated then fires that notifier,
 * so onViewChanged looks up the swipe layout, empty-state group and list, and finally calls
 * afterViews. The UI-facing overrides run on the main thread through handler_, and onRefresh runs
 * on BackgroundExecutor. FragmentBuilder_ writes a Bundle under the same key constants that
 * injectFragmentArguments_ reads back.
 */
package fr.zenberel.modules.supermodule.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.modules.supermodule.core.model.ModuleItem;
import fr.zenberel.modules.supermodule.ui.adapter.ModuleSuperAdapter_;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModuleSuperFragment_
    extends ModuleSuperFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder and injectFragmentArguments_ share these keys, so renaming one breaks argument
     * passing for fragments built with the old key.
     */
    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public final static String IMG_FILE_ARG = "imgFile";
    public final static String SOURCE_ID_ARG = "sourceIdArg";
    public final static String MODULE_ITEMS_ARG = "moduleItems";
    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public final static String LOCALIZED_DESCRIPTION_ARG = "localizedDescription";
    public final static String IMG_ARG = "img";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread, whatever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration inside init_ lands on it. The
        // previous notifier is restored right after the parent's onCreate, so the swap touches
        // only this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreate, so the arguments and helper fields are already set
        // when the parent code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so view lookups made
        // at those times get null.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's onDestroyView, so findViewById returns null from this point
        // until a new view is created.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fields are filled in order: arguments first, then each helper is fetched from the
        // current activity, which is why getActivity() must be non-null here.
        injectFragmentArguments_();
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        adapter = ModuleSuperAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the view fields and then calls
        // afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ModuleSuperFragment_.FragmentBuilder_ builder() {
        return new ModuleSuperFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipe = ((SwipeRefreshLayout) hasViews.findViewById(fr.zenberel.modules.supermodule.R.id.swipe));
        noData = ((ViewGroup) hasViews.findViewById(fr.zenberel.modules.supermodule.R.id.noData));
        listView = ((ListView) hasViews.findViewById(fr.zenberel.modules.supermodule.R.id.listView));
        // The click listener is attached only when the layout contains the list. Each adapter item
        // must be a ModuleItem, or the cast in the click handler fails.
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    {
                        ModuleSuperFragment_.this.listViewItemClicked(((ModuleItem) parent.getAdapter().getItem(position)));
                    }
                }

            }
            );
        }
        // Runs after all three fields are assigned and before afterViews, so afterViews already
        // sees a configured swipe layout.
        configureSwipeRefreshLayout();
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each field changes only when its key is present. A missing key keeps the field's
        // existing value, and with no arguments at all every field is left untouched.
        if (args_!= null) {
            if (args_.containsKey(SOURCE_ID_ARG)) {
                // These values were stored with putSerializable by the builder, so they are read
                // back the same way and cast.
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = args_.getParcelable(MODULE_MESSAGE_ARG);
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(IMG_FILE_ARG)) {
                imgFile = args_.getString(IMG_FILE_ARG);
            }
            if (args_.containsKey(MODULE_ITEMS_ARG)) {
                moduleItems = args_.getParcelableArrayList(MODULE_ITEMS_ARG);
            }
            if (args_.containsKey(LOCALIZED_DESCRIPTION_ARG)) {
                localizedDescription = args_.getParcelable(LOCALIZED_DESCRIPTION_ARG);
            }
            if (args_.containsKey(IMG_ARG)) {
                img = args_.getString(IMG_ARG);
            }
        }
    }

    @Override
    public void onRefreshFinished(final Object data) {
        // Always posted, even from the main thread, so the parent's handler runs later in the loop
        // and not inside the caller's stack.
        handler_.post(new Runnable() {


            public void run() {
                {
                    ModuleSuperFragment_.super.onRefreshFinished(data);
                }
            }

        }
        );
    }

    @Override
    public void setLoadingState(final boolean active) {
        // On the main thread the parent method runs at once. Any other thread posts it to
        // handler_, so the change happens asynchronously and the call returns first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    {
                        ModuleSuperFragment_.super.setLoadingState(active);
                    }
                }

            }
            );
        }
    }

    @Override
    public void setRefreshingState(final boolean isRefreshing) {
        // Unlike setLoadingState, this is posted every time, even when already on the main thread.
        handler_.post(new Runnable() {


            public void run() {
                {
                    ModuleSuperFragment_.super.setRefreshingState(isRefreshing);
                }
            }

        }
        );
    }

    @Override
    public void setTitle(final String title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    {
                        ModuleSuperFragment_.super.setTitle(title);
                    }
                }

            }
            );
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    {
                        ModuleSuperFragment_.super.redirectDataModel(dataModel);
                    }
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                public void run() {
                    {
                        ModuleSuperFragment_.super.showToast(message, duration);
                    }
                }

            }
            );
        }
    }

    @Override
    public void onRefresh() {
        // The parent's refresh work runs off the UI thread. Its results are expected to come back
        // through onRefreshFinished and setRefreshingState, both of which post to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ModuleSuperFragment_.super.onRefresh();
                } catch (Throwable e) {
                    // Any Throwable is handed to the default uncaught-exception handler and not
                    // left inside the executor, so a failed refresh behaves like an uncaught
                    // crash.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ModuleSuperFragment_.FragmentBuilder_, ModuleSuperFragment>
    {


        @Override
        public ModuleSuperFragment build() {
            // Each call creates a new fragment that shares the builder's current args Bundle, so
            // later setter calls on the same builder change that Bundle too.
            ModuleSuperFragment_ fragment_ = new ModuleSuperFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ModuleSuperFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            // Every setter writes one entry into args and returns the builder so calls can be
            // chained. Calling a setter twice keeps only the last value for that key.
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public ModuleSuperFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public ModuleSuperFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public ModuleSuperFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public ModuleSuperFragment_.FragmentBuilder_ imgFile(String imgFile) {
            args.putString(IMG_FILE_ARG, imgFile);
            return this;
        }

        public ModuleSuperFragment_.FragmentBuilder_ moduleItems(ArrayList<ModuleItem> moduleItems) {
            args.putParcelableArrayList(MODULE_ITEMS_ARG, moduleItems);
            return this;
        }

        public ModuleSuperFragment_.FragmentBuilder_ localizedDescription(LocalizedString localizedDescription) {
            args.putParcelable(LOCALIZED_DESCRIPTION_ARG, localizedDescription);
            return this;
        }

        public ModuleSuperFragment_.FragmentBuilder_ img(String img) {
            args.putString(IMG_ARG, img);
            return this;
        }

    }

}
