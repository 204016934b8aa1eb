package com.evridor.search.ui.control;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.control.internal.CategorySearchHandlerImpl;
import com.evridor.search.ui.control.internal.CategorySelectorHandlerImpl;
import com.evridor.search.ui.control.internal.ExploreEventHandlerImpl;
import com.evridor.search.ui.internal.BuildConfig;

/**
 * This class is a singleton and is responsible for maintaining the event flow
 * of the SearchWidgets.
 * 
 */

public class SearchWidgetController {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static SearchWidgetController instance = new SearchWidgetController();

	private CategorySelectorHandler categorySelectorHandler;
	private CategorySearchHandler categorySearchHandler;
	private ExploreEventHandler exploreHandler;
	private LTKContext context;
	private LocationProvider locationProvider;

	/**
	 * Private so that getInstance is the only way to reach the shared handlers and context.
	 */
	private SearchWidgetController() {
	}

	/**
	 * @return {@link SearchWidgetController} instance */
	public static SearchWidgetController getInstance() {
		return instance;
	}

	/** @return the {@link CategorySearchHandler} object */
	public CategorySearchHandler getCategorySearchHandler(Context context) {
		// A handler passed to a setter is kept; the BuildConfig class name is used only while the
		// field is still null.
		if (categorySearchHandler == null) {
			try {
				// The first created handler is cached, so a Context passed on later calls is
				// ignored.
				categorySearchHandler = (CategorySearchHandler) Class.forName(BuildConfig.categorySearchHandler).newInstance();
				// Only the built-in implementation is given the Context; a custom class named in
				// BuildConfig must obtain its own.
				if (categorySearchHandler instanceof CategorySearchHandlerImpl) {
					((CategorySearchHandlerImpl) categorySearchHandler).init(context);
				}
			} catch (Exception e) {
				// If the class cannot be loaded, instantiated or cast, this returns null, so
				// callers must check the result.
				return null;
			}
		}
		return categorySearchHandler;
	}

	/** @return the {@link CategorySelectorHandler} object */
	public CategorySelectorHandler getCategorySelectorHandler(Context context) {
		if (categorySelectorHandler == null) {
			try {
				// Same lazy creation and caching as the category search handler.
				categorySelectorHandler = (CategorySelectorHandler) Class.forName(BuildConfig.categorySelectorHandler).newInstance();
				if (categorySelectorHandler instanceof CategorySelectorHandlerImpl) {
					((CategorySelectorHandlerImpl) categorySelectorHandler).init(context);
				}
			} catch (Exception e) {
				return null;
			}
		}
		return categorySelectorHandler;
	}

	/** @return the {@link ExploreEventHandler} object */
	public ExploreEventHandler getExploreEventHandler(Context context) {
		if (exploreHandler == null) {
			try {
				// Same lazy creation and caching as the category search handler.
				exploreHandler = (ExploreEventHandler) Class.forName(BuildConfig.exploreHandler).newInstance();
				if (exploreHandler instanceof ExploreEventHandlerImpl) {
					((ExploreEventHandlerImpl) exploreHandler).init(context);
				}
			} catch (Exception e) {
				return null;
			}
		}
		return exploreHandler;
	}

	/** @return the {@link LTKContext} object */
	public LTKContext getLTKContext() {
		return context;
	}

	/**
	 * This method is currently used to obtain the current location to add to
	 * the request made to the Search server.
	 * 
	 * @return the {@link LocationProvider} object
	 */
	public LocationProvider getLocationProvider() {
		return locationProvider;
	}

	/**
	 * This method is used to initialize the Search UI controller with the
	 * {@link LTKContext} and {@link LocationProvider}.
	 * 
	 * @param context
	 *            the {@link LTKContext}
	 * @param locationProvider
	 *            the {@link LocationProvider}
	 */
	public void init(LTKContext context, LocationProvider locationProvider) {
		// Neither value is checked for null; the getters return whatever was last set.
		setLocationProvider(locationProvider);
		setLTKContext(context);
	}

	/** @param categorySearchHandler the {@link CategorySearchHandler} object */
	public void setCategorySearchHandler(CategorySearchHandler categorySearchHandler) {
		this.categorySearchHandler = categorySearchHandler;
	}

	/** @param categorySelectorHandler the {@link CategorySelectorHandler} object */
	public void setCategorySelectorHandler(CategorySelectorHandler categorySelectorHandler) {
		this.categorySelectorHandler = categorySelectorHandler;
	}

	/** @param eventHandler the {@link ExploreEventHandler} object */
	public void setExploreEventHandler(ExploreEventHandler eventHandler) {
		this.exploreHandler = eventHandler;
	}

	/** @param context the {@link LTKContext} object */
	public void setLTKContext(LTKContext context) {
		this.context = context;
	}

	/**
	 * @param locationProvider the {@link LocationProvider} object
	 */
	public void setLocationProvider(LocationProvider locationProvider) {
		this.locationProvider = locationProvider;
	}
}
