/*
 * Declares the Hilt component tree for App: a singleton root component plus nested subcomponents
 * for the activity-retained, activity, fragment, view-model, service, view and view-with-fragment
 * levels. Each small builder module names one subcomponent as its child and binds that child's
 * Builder to Hilt's builder interface, so the parent can hand out builders on request. The parent
 * links run SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and
 * ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. The
 * entry-point and injector interfaces each component implements are how Hilt's component managers
 * reach those builders, the view-model factories and the per-class injection methods.
 */
package ru.jalmetra.remscan;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ru.jalmetra.remscan.di.AppModule;
import ru.jalmetra.remscan.di.DataModule;
import ru.jalmetra.remscan.di.ErrorModule;
import ru.jalmetra.remscan.di.HiltWrapper_DataseModule;
import ru.jalmetra.remscan.di.NetworkModule;
import ru.jalmetra.remscan.di.PreferencesModule;
import ru.jalmetra.remscan.presentation.camera.CameraActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.camera.CameraViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.eventTickets.EventTicketsActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.eventTickets.EventTicketsViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.events.EventsActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.events.EventsViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.login.LoginActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.login.LoginViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.main.MainActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.main.MainViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.offline.OfflineActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.offline.OfflineViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.scanner.ScannersActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.scanner.ScannersViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.settings.SettingsActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.settings.SettingsFragment_GeneratedInjector;
import ru.jalmetra.remscan.presentation.settings.SettingsViewModel_HiltModules;
import ru.jalmetra.remscan.presentation.splash.SplashActivity_GeneratedInjector;
import ru.jalmetra.remscan.presentation.splash.SplashScreenViewModel_HiltModules;

/**
 * A collection of Hilt components to make {@code App} compile with the correct dependencies on
 * Android.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps this holder class from being instantiated; it exists only to
   * group the nested modules and components.
   */
  private App_HiltComponents() {}

  /**
   * Listing ViewModelC under subcomponents makes it a child of whichever component installs this
   * module, which is ActivityRetainedC below.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created from, and can see bindings of, an
   * activity-retained component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also installed in SingletonC, so services get their component straight from the root, skipping
   * the activity levels.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so view components hang under an activity rather than under a
   * fragment.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, which is what distinguishes a view-with-fragment component from a
   * plain view component.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragment components are children of an activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_DataseModule.class,
          AppModule.class,
          NetworkModule.class,
          DataModule.class,
          PreferencesModule.class,
          ErrorModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CameraViewModel_HiltModules.KeyModule.class,
          EventTicketsViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          OfflineViewModel_HiltModules.KeyModule.class,
          ScannersViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashScreenViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    // This is the type ActivityRetainedCBuilderModule binds to ActivityRetainedComponentBuilder;
    // the same pattern holds for every nested Builder below.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Carries no scope annotation here. It implements nine activity injector interfaces, Camera,
   * EventTickets, Events, Login, Main, Offline, Scanners, Settings and Splash, so one activity
   * component type can inject any of them. A new injected activity must be added to this list. The
   * factory and creator entry points expose the default view-model factories to activities.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      CameraActivity_GeneratedInjector,
      EventTicketsActivity_GeneratedInjector,
      EventsActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      OfflineActivity_GeneratedInjector,
      ScannersActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    // ActivityCBuilderModule binds this builder; each activity component is obtained through it
    // from its ActivityRetainedC parent.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * SettingsFragment is the only fragment injector implemented, so it is the only fragment this
   * component can inject; the FragmentEntryPoint supplies default view-model factories to
   * fragments.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      SettingsFragment_GeneratedInjector {
    /**
     * FragmentCBuilderModule binds this builder, and ActivityC is the parent that hands it out.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Holds one BindsModule for each of the nine view models whose KeyModule is in
   * ActivityRetainedC, plus the HiltViewModelFactory module. A view model added to one list but
   * not the other would leave the two sets out of step. ViewModelFactoriesEntryPoint is how the
   * factory reaches these bindings.
   */
  @Subcomponent(
      modules = {
          CameraViewModel_HiltModules.BindsModule.class,
          EventTicketsViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          OfflineViewModel_HiltModules.BindsModule.class,
          ScannersViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashScreenViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    // ViewModelCBuilderModule binds this builder, so each view-model component is created from an
    // ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules and implements no injector interface, so no service class is injected through
   * it as declared.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceCBuilderModule binds this builder, and the root component hands it out.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Like ServiceC, installs no modules and exposes no injectors; it only inherits bindings from
   * its ActivityC parent.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * ViewCBuilderModule binds this builder, and ActivityC is the parent that hands it out.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Differs from ViewC only in its parent: ViewWithFragmentCBuilderModule is installed in
   * FragmentC, so fragment bindings are visible here.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this builder, and FragmentC is the parent that hands it
     * out.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
