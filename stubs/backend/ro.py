"""Stand-in for the server's official register (RO) part: the page of latest RO documents (the laws
of STATE['laws']['dex_documentos_legis'], newest first) and the purchase of a printed law, which is
recorded in STATE['purchases'] only when the payment check accepts its PayPal id."""
from core import ApiError, DATE, STATE, current_user, now, ok, payment_accepted, require, route

PAGE = 6
# The 31 document keys the app reads for each RO row (OficialRegisterFragment.storageDocumentsLegis).
KEYS = ('doc_id', 'mat_id', 'tema', 'grup_id', 'grup_nombre', 'num_ley', 'tipoley_id', 'id_corres', 'doc_titulo',
        'doc_descripcion', 'doc_portada', 'doc_xml', 'doc_fecha', 'doc_autoridad', 'doc_ro', 'doc_status',
        'doc_fecha_ro', 'doc_reformado_por', 'doc_derogado_por', 'doc_reformatorio_de', 'doc_derogatorio_de',
        'evolucion_htmlCode', 'evolucion_xml', 'jurisprudencia_htmlCode', 'jurisprudencia_doc_xml', 'head_htmlCode',
        'foot_HTMLcode', 'htmlCode', 'fecha_modificacion', 'idinterno', 'id_grupo')


def documents():
    return STATE.get('laws', {}).get('dex_documentos_legis', [])


def text(value):
    return '' if value is None else str(value)


@route('ro/list')
def ro_list(params):
    start = int(params.get('start') or 0)
    docs = sorted(documents(), key=lambda d: (text(d.get('doc_fecha_ro')), int(d['doc_id'])), reverse=True)
    return ok([{k: text(d.get(k)) for k in KEYS} for d in docs[start:start + PAGE]])


@route('ro/buy')
def ro_buy(params):
    user = current_user(params)
    (doc_id, nombres, apellidos, telefono, cedula, direccion, ciudad, pais, email, payid) = require(
        params, 'doc_id', 'nombres', 'apellidos', 'telefono', 'cedula', 'direccion', 'ciudad', 'pais', 'email', 'payid')
    doc = next((d for d in documents() if str(d['doc_id']) == str(doc_id)), None)
    if doc is None:
        raise ApiError('Documento no encontrado', 404)
    if not payment_accepted(payid):
        raise ApiError('El pago no fue aceptado', 402)
    purchases = STATE.setdefault('purchases', [])
    purchase_id = 1 + max([p.get('id_dex_usuario_doclegis_comprado', 0) for p in purchases] + [0])
    date = now().strftime(DATE)
    purchase = {
        'id_usuario': user['id_usuario'], 'tipo': 'RO',
        'id_dex_usuario_doclegis_comprado': purchase_id, 'doc_id': int(doc_id), 'doc_titulo': doc.get('doc_titulo'),
        'direccion_envio': direccion, 'nombres_envio': nombres, 'apellidos_envio': apellidos, 'cedula_envio': cedula,
        'telefono_envio': telefono, 'ciudad_envio': ciudad, 'pais_envio': pais, 'email_envio': email,
        'precio_compra': float(params.get('precio_compra') or 0), 'numero_referencia': payid, 'fecha_compra': date,
        'notificar': 1,
        'details': [{'id_detalle_envio_speedy_ro': purchase_id, 'id_dex_usuario_doclegis_comprado': purchase_id,
                     'estado_envio': 'PENDIENTE', 'fecha_actualizacion': date, 'observacion': 'Compra registrada'}],
    }
    purchases.append(purchase)
    return ok({k: v for k, v in purchase.items() if k != 'details'}, 'Compra registrada')
