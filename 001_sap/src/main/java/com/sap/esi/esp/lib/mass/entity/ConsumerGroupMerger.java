package com.sap.esi.esp.lib.mass.entity;

import java.util.HashSet;
import java.util.Set;

/*
 * Responsible for merging two modifications of the same ConsumerGroup: 
 * one coming from the user and one coming from the system
 *   
 */
public class ConsumerGroupMerger
{

	public boolean mergeChanges( ConsumerGroup previousVersion, ConsumerGroup dbVersion, ConsumerGroup currnetVersion )
	{
		//calculate which interface groups have been added/changed and removed in the db version
		Set<InterfaceGroup> updatedGroups = getDelta( previousVersion, dbVersion );
		// Matching uses InterfaceGroup equality, so a changed group lands in both sets: its new
		// form in updatedGroups and its old form in removedGroups.
		Set<InterfaceGroup> removedGroups = getDelta( dbVersion, previousVersion );
		if ( updatedGroups.size() == 0 && removedGroups.size() == 0 )
			return false;
		currnetVersion.getInterfaceGroups().removeAll( removedGroups );
		// Removing before adding makes the db instances the stored ones, since a Set keeps its
		// existing element when an equal one is added.
		currnetVersion.getInterfaceGroups().removeAll( updatedGroups );
		currnetVersion.getInterfaceGroups().addAll( updatedGroups );
		return true;
	}


	//get all elements from secondVersion that are not in firstVersion
	private Set<InterfaceGroup> getDelta( ConsumerGroup firstVersion, ConsumerGroup secondVersion )
	{
		Set<InterfaceGroup> deltaSet = new HashSet<InterfaceGroup>();
		for ( InterfaceGroup iGroup : secondVersion.getInterfaceGroups() )
		{
			if ( !firstVersion.getInterfaceGroups().contains( iGroup ) )
				deltaSet.add( iGroup );
		}
		return deltaSet;
	}
}
