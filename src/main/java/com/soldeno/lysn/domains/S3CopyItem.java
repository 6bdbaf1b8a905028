/*
 * Holds one S3 copy request: a source key and bucket and a destination key and bucket. The
 * constructor takes them in the order source, source bucket, destination, destination bucket,
 * which differs from the order the fields are declared in, so check argument order when calling
 * it.
 */
package com.soldeno.lysn.domains;

public class S3CopyItem {
    String mSource, mDestination, mSourceBucket, mDestinationBucket;

    public S3CopyItem(String source, String sourceBucket, String destination, String destinationBucket) {
        mSource = source;
        mDestination = destination;
        mSourceBucket = sourceBucket;
        mDestinationBucket = destinationBucket;
    }

    public String getDestination() {
        return mDestination;
    }

    public String getDestinationBucket() {
        return mDestinationBucket;
    }

    public String getSource() {
        return mSource;
    }

    public String getSrouceBucket() {
        return mSourceBucket;
    }
}
