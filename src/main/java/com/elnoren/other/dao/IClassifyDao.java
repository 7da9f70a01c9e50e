package com.elnoren.other.dao;

import com.elnoren.other.document.Classify;

import java.util.List;

/** The shelf's classifies. */
public interface IClassifyDao {

	/** null when there is no classify with this uuid. */
	Classify get(String uuid);

	List<Classify> getAll();
}
