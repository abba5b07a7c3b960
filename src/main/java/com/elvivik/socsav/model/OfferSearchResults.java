/*
 * Search response holding matching offers, pagination-based meta, user metadata and popular search
 * terms, with the metadata also exposed through UserMetaDataResponse. The nested meta type extends
 * PaginationMeta: it parcels the parent's fields first, then its own request, the dymQueries
 * strings, alternate-result fields and a no-results flag. popularSearchTerms is private and
 * readable only through its getter.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.List;

public class OfferSearchResults implements Parcelable, UserMetaDataResponse {
	public static final Parcelable.Creator<OfferSearchResults> CREATOR = new Parcelable.Creator<OfferSearchResults>() {
		public OfferSearchResults createFromParcel(Parcel source) {
			return new OfferSearchResults(source);
		}

		public OfferSearchResults[] newArray(int size) {
			return new OfferSearchResults[size];
		}
	};
	public List<Offer> offers;
	public OfferSearchResultsMeta meta;
	private String[] popularSearchTerms;

	@Override
	public UserMetaData getUserMetaData() {
		return userMetaData;
	}

	/**
	 * Public and also returned by getUserMetaData, so both paths see the same object.
	 */
	public UserMetaData userMetaData;

	public static class OfferSearchResultsMeta extends PaginationMeta {
		/**
		 * super(in) consumes the PaginationMeta fields first, so this reads in the order
		 * writeToParcel uses after super.writeToParcel.
		 */
		private OfferSearchResultsMeta(Parcel in) {
			super(in);
			this.searchRequest = in.readParcelable(HttpRequest.class.getClassLoader());
			// readList adds to an existing list, so an empty one is created first.
			this.dymQueries = new ArrayList<>();
			in.readList(dymQueries, String.class.getClassLoader());
			this.alternateResults = in.readByte() == 1;
			this.alternateCount = in.readInt();
			this.alternateSearchQuery = in.readString();
			this.nullSearchResults = in.readByte() == 1;
		}

		public final HttpRequest searchRequest;
		public final List<String> dymQueries;
		public final boolean alternateResults;
		public final int alternateCount;
		public final String alternateSearchQuery;
		public final boolean nullSearchResults;

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeParcelable(this.searchRequest, flags);
			dest.writeList(dymQueries);
			dest.writeByte((byte) (alternateResults ? 1 : 0));
			dest.writeInt(this.alternateCount);
			dest.writeString(this.alternateSearchQuery);
			dest.writeByte((byte) (nullSearchResults ? 1 : 0));
		}

		public static final Creator<OfferSearchResultsMeta> CREATOR = new Creator<OfferSearchResultsMeta>() {
			@Override
			public OfferSearchResultsMeta createFromParcel(Parcel source) {
				return new OfferSearchResultsMeta(source);
			}

			@Override
			public OfferSearchResultsMeta[] newArray(int size) {
				return new OfferSearchResultsMeta[size];
			}
		};

		public boolean isAlternateResults() {
			return this.alternateResults;
		}

		public int getAlternateCount(){
			return this.alternateCount;
		}

		public String getAlternateSearchQuery() {
			return this.alternateSearchQuery;
		}

		public boolean isNullSearchResults() {
			return this.nullSearchResults;
		}
	}
	public String[] getPopularSearchTerms(){
		return this.popularSearchTerms;
	}

	public OfferSearchResults() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Offers go as a generic list with each element tagged by class, which is why the
		// constructor uses readList with Offer's loader.
		dest.writeList(offers);
		dest.writeParcelable(this.meta, flags);
		dest.writeParcelable(this.userMetaData, flags);
		// A null array is written with length -1, and createStringArray returns null for it.
		dest.writeStringArray(this.popularSearchTerms);
	}

	private OfferSearchResults(Parcel in) {
		// readList fills the given list, so it must exist before the call.
		this.offers = new ArrayList<>();
		in.readList(this.offers, Offer.class.getClassLoader());
		this.meta = in.readParcelable(OfferSearchResultsMeta.class.getClassLoader());
		this.userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
		this.popularSearchTerms = in.createStringArray();
	}

}
