/*
 * Collects API results into the upload view model's picture state. Mode 0 takes a list of pictures
 * and stores the largest single quantity and the number of pictures with a quantity above zero.
 * Any other mode stores the result's number as the total quantity. Both modes write through a
 * compare-and-set retry loop that copies the current UiState with only those order fields changed.
 */
package app.upload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.state.ApiResult;
import jp.pelterio.photoprint2.data.db.picture.Picture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PictureQuantityFunction implements FlowCollector {
    public final int mode;
    public final UploadViewModel viewModel;

    public PictureQuantityFunction(UploadViewModel uploadViewModel, int mode) {
        this.mode = mode;
        this.viewModel = uploadViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                // Precondition: the result holds a non-null list whose elements are Picture.
                List list = (List) ((ApiResult) obj).getData();
                Pair pair;
                if (!list.isEmpty()) {
                    // Find the first picture with the largest quantity.
                    Iterator iterator = list.iterator();
                    // This cannot trigger after the isEmpty check above.
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    Object maxPicture = iterator.next();
                    if (iterator.hasNext()) {
                        int maxQuantity = ((Picture) maxPicture).getQuantity();
                        do {
                            Object next = iterator.next();
                            int quantity = ((Picture) next).getQuantity();
                            // Strict less-than keeps the earliest picture on ties. For quantities
                            // 2, 5, 5 the first 5 wins, and only its quantity is used.
                            if (maxQuantity < quantity) {
                                maxPicture = next;
                                maxQuantity = quantity;
                            }
                        } while (iterator.hasNext());
                    }
                    Integer largestQuantity = new Integer(((Picture) maxPicture).getQuantity());
                    ArrayList orderedPictures = new ArrayList();
                    for (Object picture : list) {
                        // Example: quantities 0, 3, 1 give a largest value of 3 and a count of 2,
                        // because the zero-quantity picture is left out.
                        if (((Picture) picture).getQuantity() > 0) {
                            orderedPictures.add(picture);
                        }
                    }
                    pair = new Pair(largestQuantity, new Integer(orderedPictures.size()));
                } else {
                    // An empty list stores 0 for both the largest quantity and the count.
                    pair = new Pair(0, 0);
                }
                int largest = ((Number) pair.getFirst()).intValue();
                int pictureCount = ((Number) pair.getSecond()).intValue();
                MutableStateFlow mutableState = this.viewModel.getPictureState();
                Object value;
                UiState uiState;
                OrderInfo info;
                // The loop retries whenever another writer replaced the state between the read and
                // the set, so their changes to other fields are kept.
                do {
                    value = mutableState.getValue();
                    uiState = (UiState) value;
                    info = uiState.getOrderInfo();
                } while (!mutableState.compareAndSet(value, uiState.copy(uiState.isFirstSignUpComplete(),
                        info.copy(info.getPaperSizeId(), info.isWhiteEdge(), info.isDatePrint(), info.getSetTokenResult(), info.getTotalQuantity(), largest, pictureCount),
                        uiState.isSetAllOrderParameters(), uiState.getPaperId(), uiState.getFaceCutEvents())));
                return Unit.INSTANCE;
            }
            default: {
                // Precondition: the result's data is a non-null Number.
                ApiResult apiResult = (ApiResult) obj;
                MutableStateFlow mutableState = this.viewModel.getPictureState();
                Object value;
                UiState uiState;
                OrderInfo info;
                // This loop has the same retry pattern. Only total quantity changes; the largest
                // quantity per image and the image count stay as they were.
                do {
                    value = mutableState.getValue();
                    uiState = (UiState) value;
                    info = uiState.getOrderInfo();
                } while (!mutableState.compareAndSet(value, uiState.copy(uiState.isFirstSignUpComplete(),
                        info.copy(info.getPaperSizeId(), info.isWhiteEdge(), info.isDatePrint(), info.getSetTokenResult(),
                                ((Number) apiResult.getData()).intValue(), info.getMaxQuantityPerImage(), info.getImageTypeQuantity()),
                        uiState.isSetAllOrderParameters(), uiState.getPaperId(), uiState.getFaceCutEvents())));
                return Unit.INSTANCE;
            }
        }
    }
}
