/*
 * Merges two edits of one ConfigurationScenario's assignments that both started from a common
 * original. mergeChanges diffs the original against the current and against the destination with
 * getChanges, sorting each element into updated, added or deleted lists. If a consumer-group
 * source object changed on both sides it throws MergeTechnicalException; otherwise applyChanges
 * replays the current-side diff onto the destination's assignment array. Elements are paired by
 * simpleEquals, and equals tells an unchanged pair from an update.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.exceptions.MergeTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * Responsible for merging two modifications of the same ConfigurationScenario: 
 * one coming from the user and one coming from the system
 *   
 */
public class ConfigurationScenarioMerger
{

	private static final Location LOCATION = Location.getLocation( ConfigurationScenarioMerger.class );


	/**
	 * Returns true only when the original-to-current diff is non-empty; the destination's own
	 * changes stay in place and are never reported. A conflict check runs before anything is
	 * written, so a thrown MergeTechnicalException leaves the destination untouched.
	 */
	public boolean mergeChanges( ConfigurationScenario original, ConfigurationScenario current,
			ConfigurationScenario destination ) throws TechnicalException
	{
		if ( LOCATION.beInfo() )
			LOCATION.infoT( "Starting Merge of changes from:" + LOGManipulator.getThreadDump( 15 ) ); //log enough stack to see the caller
		if ( LOCATION.beDebug() )
		{
			LOCATION.debugT( "Original = " + original );
			LOCATION.debugT( "Current = " + current );
			LOCATION.debugT( "Destination = " + destination );
		}
		// The "Changed" lists hold the original-to-current diff, the only one later applied; the
		// "Dest" lists below are used only for the conflict check.
		ArrayList<ConfigurationElement> updatedChanged = new ArrayList<ConfigurationElement>();
		ArrayList<ConfigurationElement> addedChanged = new ArrayList<ConfigurationElement>();
		ArrayList<ConfigurationElement> deletedChanged = new ArrayList<ConfigurationElement>();
		ArrayList<ConfigurationElement> changesChanged = new ArrayList<ConfigurationElement>();
		getChanges( original, current, updatedChanged, addedChanged, deletedChanged, "Original->Current" );
		changesChanged.addAll( updatedChanged );
		changesChanged.addAll( addedChanged );
		changesChanged.addAll( deletedChanged );
		ArrayList<ConfigurationElement> updatedDest = new ArrayList<ConfigurationElement>();
		ArrayList<ConfigurationElement> addedDest = new ArrayList<ConfigurationElement>();
		ArrayList<ConfigurationElement> deletedDest = new ArrayList<ConfigurationElement>();
		ArrayList<ConfigurationElement> changesDest = new ArrayList<ConfigurationElement>();
		getChanges( original, destination, updatedDest, addedDest, deletedDest, "Original->Destination" );
		changesDest.addAll( updatedDest );
		changesDest.addAll( addedDest );
		changesDest.addAll( deletedDest );
		// refuse to merge when both sides changed the same source object
		if ( areChangesOnTheSameSourceObject( changesChanged, changesDest ) )
		{
			throw new MergeTechnicalException( "Changes on the same Source Object detected. cannot merge them" );
		}
		// Runs even when the diff is empty, in which case the destination gets back an array
		// holding its own elements in the same order.
		applyChanges( updatedChanged, addedChanged, deletedChanged, destination );
		if ( changesChanged.size() == 0 )
		{
			LOCATION.infoT( "Finished Merging of changes: NO Changes done to Destination" );
			return false;
		}
		else
		{

			if ( LOCATION.beInfo() )
				LOCATION.infoT( "Finished Merging of changes: Destination = " + destination );
			return true;
		}
	}


	/*
	 * Tells whether any of the given changes concerns a service definition
	 */
	private boolean checkForChangesOfSD( ArrayList<ConfigurationElement> changesUser )
	{

		// An empty list yields false.
		for ( ConfigurationElement ce : changesUser )
		{
			if ( ce.getSourceObject().getType().equals( SOAObjectType.SERVICE_DEFINITION ) )
				return true;
		}
		return false;
	}


	/**
	 * Builds a fresh list so getChanges can remove matched entries without touching the scenario's
	 * array; a null array gives an empty list.
	 */
	private ArrayList<ConfigurationElement> getAsArrayList( ConfigurationElement[] cearr )
	{
		ArrayList<ConfigurationElement> newAsgn = new ArrayList<ConfigurationElement>();
		if ( cearr != null )
		{
			for ( ConfigurationElement ce : cearr )
				newAsgn.add( ce );
		}
		return newAsgn;
	}


	/**
	 * Each modified element is matched against the originals still unmatched. An equal element is
	 * unchanged, a simpleEquals-only match is an update, and no match means an addition; originals
	 * never matched are deletions. Matched originals are removed, so each pairs with at most one
	 * modified element. Example: original [A, B, C], modified [A, B', D] gives updated [B'], added
	 * [D], deleted [C]. Results are appended, so callers pass empty lists.
	 */
	private void getChanges( ConfigurationScenario original, ConfigurationScenario modified,
			ArrayList<ConfigurationElement> updated, ArrayList<ConfigurationElement> added,
			ArrayList<ConfigurationElement> deleted, String direction )
	{
		ArrayList<ConfigurationElement> orgArr = getAsArrayList( original.getAssignments() );
		ArrayList<ConfigurationElement> modArr = getAsArrayList( modified.getAssignments() );
		for ( int im = 0; im < modArr.size(); im++ )
		{
			boolean found = false;
			for ( int io = 0; io < orgArr.size(); io++ )
			{
				// equals is tested before simpleEquals at each position, so an exact match at that
				// index is not reported as an update.
				if ( orgArr.get( io ).equals( modArr.get( im ) ) )
				{
					orgArr.remove( io );
					found = true;
					break;
				}
				if ( orgArr.get( io ).simpleEquals( modArr.get( im ) ) )
				{
					// same element by simpleEquals but not equal => counts as an update
					if ( LOCATION.beDebug() )
					{
						LOCATION
								.debugT( "Updated in direction [" + direction + "]\n"
										+ getShortUpdateText( orgArr.get( io ), modArr.get( im ) ) + "\nOld Element: "
										+ orgArr.get( io ) + "\nNew Element: " + modArr.get( im ) );
					}
					updated.add( modArr.get( im ) );
					orgArr.remove( io );
					found = true;
					break;
				}
			}
			if ( !found )
			{
				added.add( modArr.get( im ) );
			}
		}
		// Whatever survived matching had no counterpart in the modified scenario.
		deleted.addAll( orgArr );
		if ( LOCATION.beDebug() )
		{
			// The list is wrapped in a one-element array, so the log shows it inside an extra pair
			// of brackets.
			if ( added.size() > 0 )
				LOCATION.debugT( "Added in direction [" + direction + "] :" + Arrays.asList( new ArrayList[]
				{
					added
				} ) );
			if ( deleted.size() > 0 )
				LOCATION.debugT( "Deleted in direction [" + direction + "] :" + Arrays.asList( new ArrayList[]
				{
					deleted
				} ) );
		}
	}


	/**
	 * Debug-only summary of differing fields, one per line: processing state, delete flag and the
	 * wire count, which is labelled Priorities. Returns an empty string when none of these differ.
	 */
	private String getShortUpdateText( ConfigurationElement old, ConfigurationElement mod )
	{
		String result = "";
		if ( old.getInfo().getId().getProcessingState() != mod.getInfo().getId().getProcessingState() )
			result = result
					+ String
							.format( "ProcessingState: %s => %s", old.getInfo().getId().getProcessingState(), mod
									.getInfo().getId().getProcessingState() );
		if ( old.getInfo().getId().getDelete() != mod.getInfo().getId().getDelete() )
		{
			if ( result.length() > 0 )
				result = result + "\n";
			result = result
					+ String.format( "Delete: %s => %s", old.getInfo().getId().getDelete(), mod.getInfo().getId()
							.getDelete() );
		}
		int oldPrio = old.getWires().size();
		int modPrio = mod.getWires().size();
		if ( modPrio != oldPrio )
		{
			if ( result.length() > 0 )
				result = result + "\n";
			result = result + String.format( "Priorities: %d => %d", oldPrio, modPrio );
		}
		return result;
	}


	/*
	 * Cartesian comparison of all changes.
	 * Returns true on the first consumer group that was changed on both sides.
	 */
	private boolean areChangesOnTheSameSourceObject( ArrayList<ConfigurationElement> changesUser,
			ArrayList<ConfigurationElement> changesSystem ) throws MergeTechnicalException
	{
		for ( ConfigurationElement ceUser : changesUser )
		{
			for ( ConfigurationElement ceSys : changesSystem )
			{
				// Only the user-side element's type is checked for CONSUMER_GROUP; matching key
				// and key namespace on other types are not a conflict. The cost is the product of
				// both list sizes.
				if ( ceUser.getSourceObject().getKey().equals( ceSys.getSourceObject().getKey() )
						&& ceUser.getSourceObject().getKeyNamespace().equals( ceSys.getSourceObject().getKeyNamespace() )
						&& ceUser.getSourceObject().getType() == SOAObjectType.CONSUMER_GROUP )
				{
					LOCATION.warningT( "Found two changes on the same Source Object: \nUser Change: " + ceUser
							+ "\nSystem Change: " + ceSys + "\n    Will not search for more changes" );
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Starts from a copy of the destination's assignments and appends additions first, so the
	 * update and delete scans also see added elements. Each update replaces, and each deletion
	 * removes, only the first simpleEquals match. Example: destination [A, B], added [C], updated
	 * [B'], deleted [A] gives [B', C]. Null lists are skipped.
	 */
	public void applyChanges( ArrayList<ConfigurationElement> updatedUser, ArrayList<ConfigurationElement> addedUser,
			ArrayList<ConfigurationElement> deletedUser, ConfigurationScenario destination )
	{
		ArrayList<ConfigurationElement> newAsgn = new ArrayList<ConfigurationElement>();
		if ( destination.getAssignments() != null )
		{
			for ( ConfigurationElement ce : destination.getAssignments() )
				newAsgn.add( ce );
		}
		if ( addedUser != null )
			newAsgn.addAll( addedUser );
		if ( updatedUser != null )
		{
			for ( int i = 0; i < updatedUser.size(); i++ )
			{
				for ( int j = 0; j < newAsgn.size(); j++ )
				{
					if ( updatedUser.get( i ).simpleEquals( newAsgn.get( j ) ) )
					{
						newAsgn.set( j, updatedUser.get( i ) );
						break;
					}
				}
			}
		}
		if ( deletedUser != null )
		{
			for ( int i = 0; i < deletedUser.size(); i++ )
			{
				for ( int j = 0; j < newAsgn.size(); j++ )
				{
					if ( deletedUser.get( i ).simpleEquals( newAsgn.get( j ) ) )
					{
						newAsgn.remove( j );
						break;
					}
				}
			}
		}
		// The destination is changed only here, by replacing its whole array.
		destination.replaceAssignments( newAsgn.toArray( new ConfigurationElement[0] ) );
	}
}
