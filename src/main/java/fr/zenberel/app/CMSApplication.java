/*
 * Supplies the application's feature modules: its single override returns one factory per feature
 * area, from help and photos through maps, lifts, weather and webcams, for the parent application
 * class to use.
 */
package fr.zenberel.app;

import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.help.ModuleHelpFactory;
import fr.zenberel.modules.lifts.ModuleLiftsFactory;
import fr.zenberel.modules.mountainweather.ModuleMountainWeatherFactory;
import fr.zenberel.modules.photos.ModulePhotosFactory;
import fr.zenberel.modules.runwaymap.ModuleRunwayMapFactory;
import fr.zenberel.modules.skiplus.ModuleSkiPlusFactory;
import fr.zenberel.modules.socialplus.ModuleSocialPlusFactory;
import fr.zenberel.modules.supermodule.ModuleSuperFactory;
import fr.zenberel.modules.tilemap.ModuleTileMapFactory;
import fr.zenberel.modules.video.ModuleVideoFactory;
import fr.zenberel.modules.villagemap.ModuleVillageMapFactory;
import fr.zenberel.modules.webcam.ModuleWebcamFactory;

import org.androidannotations.annotations.EApplication;

/**
 * Marked for AndroidAnnotations, which pairs this class with the CMSApplication_ subclass that
 * fills the helper fields during startup.
 */
@EApplication
public class CMSApplication extends AbstractApplication {

    /**
     * Provides the modules of the application
     *
     * @return an array with all module factories of the application.
     */
    @Override
    public BaseModuleFactory[] getModulesFactories() {
        // Each call allocates a new array of twelve new factories, so two calls never share
        // instances; entries keep this listed order, and a new module needs its factory added
        // here.
        return new BaseModuleFactory[]{
            new ModuleHelpFactory(),
            new ModulePhotosFactory(),
            new ModuleRunwayMapFactory(),
            new ModuleLiftsFactory(),
            new ModuleSkiPlusFactory(),
            new ModuleSocialPlusFactory(),
            new ModuleSuperFactory(),
            new ModuleTileMapFactory(),
            new ModuleVideoFactory(),
            new ModuleVillageMapFactory(),
            new ModuleMountainWeatherFactory(),
            new ModuleWebcamFactory()
        };
    }
}
