// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder, not the real API: builds a decoder from one or two fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> a) {
            return new P1<>(a);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> a) {
        public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> b) {
            return new P2<>(a, b);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            // Getters given to forGetter are dropped, so this only decodes; the real builder also
            // encodes.
            return json -> constructor.apply(a.field.decode(json), b.field.decode(json));
        }
    }
}
