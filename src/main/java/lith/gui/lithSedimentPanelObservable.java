package lith.gui;

import java.util.Observable;

class lithSedimentPanelObservable extends Observable
{
	/**
	 * Marks this observable as changed before notifying observers.
	 * @param info information to pass.
	 */
	
	public void notifyObservers(Object info)
	{
		// java.util.Observable skips notification unless the changed flag is set, so every call
		// sets it first.
		super.setChanged();
		super.notifyObservers(info);
		return;
	}
}//lithSedimentPanelObservable
