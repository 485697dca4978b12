/*
 * Models a consumer group: a logical system, a synchronized set of interface groups, a default
 * description plus localized ones, and service-registry classification data. Lookups such as
 * containsServiceRef hold the set's lock while scanning it. cloneSOA copies interface groups and
 * info, and check validates required fields and hash consistency of service references. For
 * merging, a snapshot is taken with takeSnapshotIfNeeded or lazily on the first merge, and
 * mergeChangesIfNeeded hands snapshot, database version and this object to a shared
 * ConsumerGroupMerger. XML serialize and deserialize are not supported.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.lib.mass.SOADeployableObject;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class ConsumerGroup extends SOAPublicationObject implements SOADeployableObject
{
	private static final Location LOCATION = Location.getLocation( ConsumerGroup.class );
	private static final long serialVersionUID = -7705519962982068712L;
	private LogicalSystem sys;
	/**
	 * Synchronized set; any iteration must hold its lock, as the methods below do.
	 */
	private Set<InterfaceGroup> interfaceGroups;
	/**
	 * Synchronized only when created by the constructor; setDescriptions and initDescriptions
	 * store a plain HashSet.
	 */
	private Set<LocalizableText> otherDescriptions;
	private LocalizableText defaultDescription;
	private SrPublicationData classifications;


	/**
	 * Arguments are stored unchecked; check later rejects a null system or default description.
	 */
	public ConsumerGroup( LogicalSystem _sys, SrPublicationData _classifications,
			LocalizableText _defaultDescription )
	{
		this.sys = _sys;
		this.classifications = _classifications;
		this.interfaceGroups = Collections.synchronizedSet( new HashSet<InterfaceGroup>() );
		defaultDescription = _defaultDescription;
		otherDescriptions = Collections.synchronizedSet( new HashSet<LocalizableText>() );
	}


	public void addInterfaceGroup( InterfaceGroup c )
	{
		interfaceGroups.add( c );
	}


	public void removeInterfaceGroup( InterfaceGroup c )
	{
		interfaceGroups.remove( c );
	}


	/**
	 * Returns the first group whose app name equals the argument, or null. With several matches,
	 * HashSet order decides which one is returned.
	 */
	public InterfaceGroup getInterfaceGroupByAppName( String appName )
	{
		synchronized ( interfaceGroups )
		{
			for ( InterfaceGroup ig : interfaceGroups )
			{
				if ( ig.getAppName().equals( appName ) )
				{
					return ig;
				}
			}
			return null;
		}
	}


	/**
	 * The parameter shadows the field, hence the explicit this.
	 */
	public void removeInterfaceGroup( Set<InterfaceGroup> interfaceGroups )
	{
		this.interfaceGroups.removeAll( interfaceGroups );
	}


	/**
	 * Returns the live set, not a copy; ConsumerGroupMerger edits the group's contents through it.
	 */
	public Set<InterfaceGroup> getInterfaceGroups()
	{
		return this.interfaceGroups;
	}


	public LogicalSystem getLogicalSystem()
	{
		return sys;
	}


	public boolean containsServiceRef( QName serviceRef )
	{
		synchronized ( interfaceGroups )
		{
			for ( InterfaceGroup g : interfaceGroups )
			{
				if ( g.containsServiceRef( serviceRef ) )
					return true;
			}
			return false;
		}
	}


	public boolean containsSCAServiceRef()
	{
		synchronized ( interfaceGroups )
		{
			for ( InterfaceGroup g : interfaceGroups )
			{
				if ( g.containsSCAServiceRef() )
					return true;
			}
			return false;
		}
	}


	/**
	 * Interface groups and info are cloned, but the system, classifications and default
	 * description are passed by reference. The clone also receives this object's own description
	 * set, so later edits to it show in both.
	 */
	@Override
	public ConsumerGroup cloneSOA()
	{
		ConsumerGroup result = new ConsumerGroup( sys, classifications, defaultDescription );
		synchronized ( interfaceGroups )
		{
			for ( InterfaceGroup interfaceGroup : interfaceGroups )
			{
				result.addInterfaceGroup( interfaceGroup.cloneSOA() );
			}
		}
		result.setInfo( getInfo().cloneSOA() );
		result.setServiceRegistryStatus( this.getServiceRegistryStatus() );
		result.setDescriptions( this.otherDescriptions );
		result.defaultDescription = this.defaultDescription;
		return result;
	}


	@Override
	public void check() throws TechnicalException
	{
		// Checks run in order and the first failure throws; soaObjectInfo.check runs only after
		// every local check passes.
		if ( soaObjectInfo == null || sys == null )
		{
			throw new TechnicalException( "soaObjectInfo or sys is NULL - " + this.toString() );
		}
		if ( defaultDescription == null )
		{
			throw new TechnicalException( "defaultDescription is not set - " + this.toString() );
		}
		if ( otherDescriptions == null )
		{
			throw new TechnicalException( "otherDescriptions is NULL - " + this.toString() );
		}
		if ( interfaceGroups != null )
		{
			synchronized ( interfaceGroups )
			{
				for ( InterfaceGroup ig : interfaceGroups )
				{
					Set<ServiceReferenceExt> srvs = ig.getServiceReferences();
					//check if the hashcode has changed (and we will have changed behaviour because
					//  of modified hashing algorithm
					for ( ServiceReferenceExt srv : srvs )
					{
						// A hashed set fails contains for an element whose hashCode changed after
						// insertion, even while iterating over that same element.
						if ( !srvs.contains( srv ) )
							throw new TechnicalException( "Service Reference: [" + srv + "] inconistent in App : "
									+ sys + ". Hashcode has changed after SR is added to Hashtable" );
					}
				}
			}
		}
		soaObjectInfo.check();
	}


	@Override
	public void deserialize( InputStream inXmlStream ) throws TechnicalException
	{
		throw new UnsupportedOperationException();
	}


	@Override
	public Document serialize() throws TechnicalException
	{
		throw new UnsupportedOperationException();
	}


	/**
	 * The indent goes only to the superclass part; descriptions and classifications are left out
	 * here.
	 */
	@Override
	public String toString( String indent )
	{
		StringBuilder strBuilder = new StringBuilder( "ServiceGroup{" );
		strBuilder.append( super.toString( indent ) );
		strBuilder.append( '\'' );
		strBuilder.append( "sys=" );
		strBuilder.append( sys );
		strBuilder.append( ", interfaceGroups=" );
		synchronized ( interfaceGroups )
		{
			for ( InterfaceGroup gr : interfaceGroups )
			{
				strBuilder.append( gr.toString() );
				strBuilder.append( " " );
			}
		}
		strBuilder.append( '}' );
		return strBuilder.toString();
	}


	@Override
	public String toString()
	{
		return toString( "" );
	}


	/**
	 * Writes each classification's QName and code on separate lines; null data or null
	 * classifications give an empty string.
	 */
	private String getSrPublishDataText( SrPublicationData classifications )
	{
		StringBuffer buff = new StringBuffer();
		if ( classifications != null )
		{
			if ( classifications.getClassifications() != null )
			{
				RootClassificationType root = classifications.getClassifications();
				for ( ClassificationType cl : root.getClassification() )
				{
					buff.append( cl.getQname().toString() );
					buff.append( "\n" );
					buff.append( cl.getCode() );
					buff.append( "\n" );
				}
			}
		}
		return buff.toString();
	}


	public String toStringWithClassifications()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append( this.toString() );
		strBuilder.append( "\n" );
		strBuilder.append( "Classifications=" );
		if ( classifications != null )
		{
			if ( classifications.getClassifications() != null )
			{
				try
				{
					strBuilder.append( getSrPublishDataText( this.classifications ) );
				}
				catch ( Exception e )
				{
					strBuilder.append( "Could not log the classifications of the Service Group" );
				}
			}
			else
			{
				strBuilder.append( "Empty classifications" );
			}
		}
		else
		{
			strBuilder.append( "No classifications" );
		}
		return strBuilder.toString();
	}


	/**
	 * Uses the text of the first description whose locale equals l, otherwise the default text.
	 * Debug logging happens only when l differs from the default locale. Example: descriptions
	 * {de}, default en, request fr gives a log line and the English text. It fails if
	 * defaultDescription is null and no locale matches.
	 */
	public String getDescription( Locale l )
	{
		String descr = null;
		for ( LocalizableText t : otherDescriptions )
		{
			if ( t.getLocale().equals( l ) )
			{
				descr = t.getText();
				break;
			}
		}
		if ( descr == null )
		{
			if ( !defaultDescription.getLocale().equals( l ) )
			{
				LOCATION.debugT( "Description in Locale " + l + " was not found. Concerned CG is " + this.toString() );
			}
			descr = defaultDescription.getText();
		}
		return descr;
	}


	/**
	 * Returns the live set.
	 */
	public Set<LocalizableText> getDescription()
	{
		return otherDescriptions;
	}


	/**
	 * Null is replaced by an empty set, so getDescription can always iterate.
	 */
	public void setDescriptions( Set<LocalizableText> description )
	{
		otherDescriptions = description;
		if ( otherDescriptions == null )
		{
			otherDescriptions = new HashSet<LocalizableText>();
		}
	}


	public LocalizableText getDefaultDescription()
	{
		return defaultDescription;
	}


	/**
	 * Restores non-null descriptions after default deserialization: an empty set and an empty
	 * English default whenever the stream carried null.
	 */
	private void readObject( ObjectInputStream ois ) throws IOException, ClassNotFoundException
	{
		ois.defaultReadObject();
		initDescriptions();
	}


	private void initDescriptions()
	{
		if ( otherDescriptions == null )
		{
			otherDescriptions = new HashSet<LocalizableText>();
		}
		if ( defaultDescription == null )
		{
			defaultDescription = new LocalizableText( "", Locale.ENGLISH );
		}
	}


	public SrPublicationData getClassifications()
	{
		return classifications;
	}

	///////////////////////////////////////////////////////
	// MERGE operations

	private transient ConsumerGroup originalSnapshot = null;
	/**
	 * Static, so every ConsumerGroup shares one merger, and its lock serializes merges across all
	 * instances.
	 */
	private static transient ConsumerGroupMerger merger = new ConsumerGroupMerger();


	/**
	 * Without a snapshot, a clone of the database version becomes the baseline, and it is kept for
	 * later calls.
	 */
	@Override
	public boolean mergeChangesIfNeeded( SOAObject dbVersion ) throws TechnicalException
	{
		synchronized ( merger )
		{
			if ( originalSnapshot == null )
				originalSnapshot = (ConsumerGroup) dbVersion.cloneSOA();
			return merger.mergeChanges( originalSnapshot, (ConsumerGroup) dbVersion, this );
		}
	}


	/**
	 * Overwrites any existing snapshot on every call.
	 */
	@Override
	public void takeSnapshotIfNeeded()
	{
		originalSnapshot = this.cloneSOA();
	}

}
