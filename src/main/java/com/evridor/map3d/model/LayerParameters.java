package com.evridor.map3d.model;

/**
 * A data class describing the attributes of a Layer which is to be created.
 *
 */
public class LayerParameters 
{
	/**
	 * Layer hierarchy order.
	 * It defines where the layer shows in the sequence.
	 */
	public enum LayerOrder 
	{
		/**
		 * Base layers are drawn at the bottom of all layers.
		 */
		LAYER_ORDER_BASE(0x20),
		
		/**
		 * Overlay layers.
		 */
		LAYER_ORDER_OVERLAY(0xA0),
		
		/**
		 * Layers on the top.
		 */
		LAYER_ORDER_TOP(0xD0);
		

	    /**
	     * Values ascend from base to top (0x20, 0xA0, 0xD0), so a larger value sits higher in the
	     * layer order.
	     */
	    private int value = 0;

		private LayerOrder(final int value) {
		    this.value = value;
		}

		/**
		 * @return The value associated with the LayerOrder.
		 */
		public int value() {
		    return value;
		}
	}

	/** Informs that the layer is visible. */
	private boolean visible  = true;
	
	/**
	 * range() leaves this unchanged; only the constructor and reference() set it.
	 */
	private int referenceZoomLevel = 0;
	/** The lower bound range of levels on which the layer will be enabled. */
	private int minZoomLevel = 0;
	/** The upper bound range of levels on which the layer will be enabled. */
	private int maxZoomLevel = 22;
	/**
     * LayerOrder of this layer.
     * 
     * It's Layer hierarchy order. It defines where the layer can be visible in the sequence.
     */
    private LayerOrder mainOrder;
	/**
	 * The subOrder defines the sequence within a given mainOrder order 
	 * which defines the layer's order.
	 */
	private int subOrder;
	private TileProvider provider;
        
	/**
	 * Constructor.
	 * @param provider The tile prodiver for this layer
	 * @param referenceZoomLevel The reference zoom level.
	 * @param minZoomLevel This is the minimum zoom level a layer can have. 
	 * @param maxZoomLevel This is the maximum zoom level a layer can have.
	 * @param mainOrder main hierarchy order
	 * @param subOrder sub hierarchy order.
	 * @param visible if this layer is visible.
	 * @see LayerOrder#LAYER_ORDER_BASE
	 * @see LayerOrder#LAYER_ORDER_OVERLAY
	 * @see LayerOrder#LAYER_ORDER_TOP
	 */
	public LayerParameters(TileProvider provider, int referenceZoomLevel, int minZoomLevel, int maxZoomLevel, LayerOrder mainOrder, int subOrder, boolean visible)
	{
		// Values are stored as given. Nothing checks that minZoomLevel <= maxZoomLevel or that
		// mainOrder is non-null.
		this.provider = provider;
		this.referenceZoomLevel = referenceZoomLevel;
		this.minZoomLevel = minZoomLevel;
		this.maxZoomLevel = maxZoomLevel;
		this.mainOrder = mainOrder;
		this.subOrder = subOrder;
		this.visible = visible;
	}
	
	/**
	 * Leaves provider and mainOrder null, the zoom range at 0 to 22, reference at 0 and visible
	 * true.
	 */
	public LayerParameters()
	{
		
	}

	public LayerOrder getMainOrder() {
		return mainOrder;
	}


	/**
	 * @return the maxZoomLevel
	 */
	public int getMaxZoomLevel()
	{
	    return maxZoomLevel;
	}

	/**
	 * @return the minZoomLevel
	 */
	public int getMinZoomLevel()
	{
	    return minZoomLevel;
	}

	/**
	 * Returns the reference zoom level.
	 */
	public int getReference()
	{
		return referenceZoomLevel;
	}

	/**
	 * @return the subOrder
	 */
	public int getSubOrder() {
		return subOrder;
	}

	public TileProvider getTileProvider()
	{
		return provider;
	}

	public boolean isVisible()
	{
		return visible;
	}
	
	/**
	 * Set the main hierarchy order;
	 * @param mainOrder
	 * @see LayerOrder#LAYER_ORDER_BASE
	 * @see LayerOrder#LAYER_ORDER_OVERLAY
	 * @see LayerOrder#LAYER_ORDER_TOP
	 * @return this
	 */
	public LayerParameters mainOrder(LayerOrder mainOrder){
		this.mainOrder = mainOrder;
		return this;
	}

    /**
     * Set the supported zoom level range of this layer.
     * This setting does not affect reference parameters. 
     * @param minZoomLevel The minimum zoom level.
     * @param maxZoomLevel The maximum zoom level.
     * @return this.
     */
    public LayerParameters range(int minZoomLevel, int maxZoomLevel)
    {
        // There is no ordering check, so range(10, 5) is stored as is.
        this.minZoomLevel = minZoomLevel;
        this.maxZoomLevel = maxZoomLevel;
        return this;
    }
	
	/**
	 * Resets the reference zoom level
	 * 
	 * @param referenceZoomLevel
	 * @return this.
	 */
	public LayerParameters reference(int referenceZoomLevel)
	{
		this.referenceZoomLevel = referenceZoomLevel;
		return this;
	}

	/**
	 * The subOrder defines the sequence within a given mainOrder order 
	 * which defines the layer's order.
	 * @param subOrder
	 * @return this
	 * @see #mainOrder
	 */
	public LayerParameters subOrder(int subOrder)
	{
		// subOrder only orders layers that share the same mainOrder.
		this.subOrder = subOrder;
		return this;
	}

	public LayerParameters tileProvider(TileProvider provider)
	{
		this.provider = provider;
		return this;
	}
	
	public LayerParameters visible(boolean visible)
	{
		this.visible = visible;
		return this;
	}
	
}
