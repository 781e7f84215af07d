/*
 * Holds a fixed in-app product table behind a lazily created shared instance, one row per product
 * with columns ordered by ProductType. Rows are read by position, by name, or by an item id that
 * setIndexMap's map turns into a row index.
 */
package com.ixtevan.payInfo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class Products
{

	static Products		productInstance	= null;
	HashMap<String, Integer>	indexMap;
	SharedPreferences		mySharedPreferences;
	String					device_id;

	public static Products getInstance()
	{
		if (productInstance == null)
		{
			productInstance = new Products();
		}
		return productInstance;
	}

	public String getProductInfo(int index, ProductType productType)
	{
		// index must lie in 0..4, the five table rows, else an ArrayIndexOutOfBoundsException is
		// thrown.
		return products[index][productType.getType()];
	}

	public String getProductInfo(final String inIAPItemId, ProductType productType)
	{
		// Requires setIndexMap to have run first; unknown ids return an empty string.
		if (!indexMap.containsKey(inIAPItemId))
		{
			return "";
		}
		int index = indexMap.get(inIAPItemId);
		return products[index][productType.getType()];
	}

	public int getProductIndexByName(String productName)
	{
		int index = -1;
		for (int i = 0; i < products.length; i++)
		{
			// Returns -1 when no row matches.
			if(products[i][ProductType.Name.getType()].equals(productName))
			{
				index = i;
				break;
			}
		}
		return index;
	}

	public void setIndexMap(HashMap<String, Integer> indexMap)
	{
		this.indexMap = indexMap;
	}

	public void pay(Context context, String inIAPItemId)
	{

	};

	/**
	 * Columns are price, count, name, pay code; e.g. row 1 gives price "5" and count "315".
	 */
	private String[][]	products			=
											{
					{ "1", "60", "一撮宝石", "5096187" },
					{ "5", "315", "一包宝石", "5096195" },
					{ "20", "1320", "一大袋宝石", "5096196" },
					{ "50", "3600", "一箱宝石", "5096197" },
					{ "100", "7800", "一个宝石库", "5096198" }, };

}
